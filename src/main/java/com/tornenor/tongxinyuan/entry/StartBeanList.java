/*
 * Pairs a returnCode string with a list of StartBean rows stored under selectMyWfList. The getter
 * returns the stored list itself, which stays null until it is set.
 */
package com.tornenor.tongxinyuan.entry;

import java.util.List;

public class StartBeanList {
	private String returnCode;
	private List<StartBean> selectMyWfList;
	public String getReturnCode() {
		return returnCode;
	}
	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}
	public List<StartBean> getSelectMyWfList() {
		return selectMyWfList;
	}
	public void setSelectMyWfList(List<StartBean> selectMyWfList) {
		this.selectMyWfList = selectMyWfList;
	}
	
}
