/*
 * Pairs a returnCode string with an ArrayList of LeaveEntry items. The getter returns the stored
 * list rather than a copy, and it is null until a list is set.
 */
package com.tornenor.tongxinyuan.entry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 请假实体
 */
public class LeaveEntryList implements Serializable{
	/**
	 * Kept at 1 so that serialized forms stay compatible when the fields change.
	 */
	private static final long serialVersionUID = 1L;
	private String returnCode;
	private ArrayList<LeaveEntry> selectStudentLeave;

	public String getReturnCode() {
		return returnCode;
	}
	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}
	public ArrayList<LeaveEntry> getSelectStudentLeave() {
		return selectStudentLeave;
	}
	public void setSelectStudentLeave(ArrayList<LeaveEntry> selectStudentLeave) {
		this.selectStudentLeave = selectStudentLeave;
	}
	
	
	
}
