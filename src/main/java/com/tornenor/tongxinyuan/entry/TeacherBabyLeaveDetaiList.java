/*
 * Wraps a returnCode string and the list of TeacherBabyLeaveDetai rows stored under
 * selectStudentLeaveInfo. The getter returns the stored list itself, or null if it was never set.
 */
package com.tornenor.tongxinyuan.entry;

import java.util.List;

public class TeacherBabyLeaveDetaiList {
	private String returnCode;
	private List<TeacherBabyLeaveDetai> selectStudentLeaveInfo;

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public List<TeacherBabyLeaveDetai> getSelectStudentLeaveInfo() {
		return selectStudentLeaveInfo;
	}

	public void setSelectStudentLeaveInfo(
			List<TeacherBabyLeaveDetai> selectStudentLeaveInfo) {
		this.selectStudentLeaveInfo = selectStudentLeaveInfo;
	}
}
