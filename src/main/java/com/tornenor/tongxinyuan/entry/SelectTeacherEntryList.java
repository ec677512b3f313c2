/*
 * Holds one reply: a returnCode string and the list of SelectTeacherEntry items stored under
 * selectTchList, neither of which is checked or given a default.
 */
package com.tornenor.tongxinyuan.entry;

import java.util.List;

public class SelectTeacherEntryList {
	private String returnCode;

	private List<SelectTeacherEntry> selectTchList;
	public String getReturnCode() {
		return returnCode;
	}
	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}
	public List<SelectTeacherEntry> getSelectTchList() {
		return selectTchList;
	}
	public void setSelectTchList(List<SelectTeacherEntry> selectTchList) {
		this.selectTchList = selectTchList;
	}
	
}
