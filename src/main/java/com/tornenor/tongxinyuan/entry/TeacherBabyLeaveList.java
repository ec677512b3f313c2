/*
 * Holds a returnCode string and a list of TeacherBabyLeave items stored under tchSelectStuLeave.
 * The list is returned as stored and is null until it is set.
 */
package com.tornenor.tongxinyuan.entry;

import java.util.List;

public class TeacherBabyLeaveList {
	private String returnCode;
	private List<TeacherBabyLeave> tchSelectStuLeave;
	public String getReturnCode() {
		return returnCode;
	}
	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}
	public List<TeacherBabyLeave> getTchSelectStuLeave() {
		return tchSelectStuLeave;
	}
	public void setTchSelectStuLeave(List<TeacherBabyLeave> tchSelectStuLeave) {
		this.tchSelectStuLeave = tchSelectStuLeave;
	}
	
}
