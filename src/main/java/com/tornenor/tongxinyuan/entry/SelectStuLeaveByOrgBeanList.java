/*
 * Pairs a return code with an ArrayList of SelectStuLeaveByOrgBean rows under the property name
 * tchSelectStuLeaveByOrg. The getter returns the stored list itself, and a list that was never set
 * reads as null.
 */
package com.tornenor.tongxinyuan.entry;

import java.util.ArrayList;

public class SelectStuLeaveByOrgBeanList {

	private String returnCode;
	private ArrayList<SelectStuLeaveByOrgBean> tchSelectStuLeaveByOrg;

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public ArrayList<SelectStuLeaveByOrgBean> getTchSelectStuLeaveByOrg() {
		return tchSelectStuLeaveByOrg;
	}

	public void setTchSelectStuLeaveByOrg(
			ArrayList<SelectStuLeaveByOrgBean> tchSelectStuLeaveByOrg) {
		this.tchSelectStuLeaveByOrg = tchSelectStuLeaveByOrg;
	}

}
