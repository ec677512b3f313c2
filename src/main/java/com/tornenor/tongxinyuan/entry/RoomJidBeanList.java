/*
 * Pairs a return code with an ArrayList of RoomJidBean items. Unlike RoleMenuBeanList, it does not
 * implement Serializable. The getter returns the stored list itself rather than a copy.
 */
package com.tornenor.tongxinyuan.entry;

import java.util.ArrayList;

public class RoomJidBeanList {

	private String returnCode;
	private ArrayList<RoomJidBean> selectRoomUserByName;
	
	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public ArrayList<RoomJidBean> getSelectRoomUserByName() {
		return selectRoomUserByName;
	}

	public void setSelectRoomUserByName(
			ArrayList<RoomJidBean> selectRoomUserByName) {
		this.selectRoomUserByName = selectRoomUserByName;
	}
}
