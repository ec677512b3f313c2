/*
 * Pairs a return code with an ArrayList of RoleMenuBean items and is Serializable. ArrayList and
 * RoleMenuBean are both Serializable too, so a filled instance serializes whole.
 */
package com.tornenor.tongxinyuan.entry;

import java.io.Serializable;
import java.util.ArrayList;

public class RoleMenuBeanList implements Serializable{

	private String returnCode;
	private ArrayList<RoleMenuBean> selectRoleMenu;

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public ArrayList<RoleMenuBean> getSelectRoleMenu() {
		return selectRoleMenu;
	}

	public void setSelectRoleMenu(ArrayList<RoleMenuBean> selectRoleMenu) {
		this.selectRoleMenu = selectRoleMenu;
	}
}
