/*
 * Pairs a return code with an ArrayList of SelectAttenceByOrgBean rows; both are null until set.
 * The getter returns the stored list itself, so edits made by a caller change this object.
 */
package com.tornenor.tongxinyuan.entry;

import java.util.ArrayList;

public class SelectAttenceByOrgBeanList {

	private String returnCode;
	private ArrayList<SelectAttenceByOrgBean> selectAttenceByOrg;
	
	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public ArrayList<SelectAttenceByOrgBean> getSelectAttenceByOrg() {
		return selectAttenceByOrg;
	}

	public void setSelectAttenceByOrg(
			ArrayList<SelectAttenceByOrgBean> selectAttenceByOrg) {
		this.selectAttenceByOrg = selectAttenceByOrg;
	}
  
}
