/*
 * Wraps a returnCode string and a list of LeaveDetailEntry records. The getter returns the stored
 * list itself, or null if no list was set, so callers need a null check before iterating.
 */
package com.tornenor.tongxinyuan.entry;

import java.util.List;

public class LeaveDetailEntryList {
	private String returnCode;
	private List<LeaveDetailEntry> selectStudentLeaveInfo;
	
	public String getReturnCode() {
		return returnCode;
	}
	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}
	public List<LeaveDetailEntry> getSelectStudentLeaveInfo() {
		return selectStudentLeaveInfo;
	}
	public void setSelectStudentLeaveInfo(List<LeaveDetailEntry> selectStudentLeaveInfo) {
		this.selectStudentLeaveInfo = selectStudentLeaveInfo;
	}
	
}
