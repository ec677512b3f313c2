/*
 * Holds refresh and returnCode strings and an ArrayList of TeacherSelectGrowing items. Unlike the
 * other list holders, it never hands out a null list.
 */
package com.tornenor.tongxinyuan.entry;

import java.util.ArrayList;

public class TeacherGrowBeanList {
	private String refresh;
	private String returnCode;
	private ArrayList<TeacherSelectGrowing> selectGrowing;
	public String getRefresh() {
		return refresh;
	}
	public void setRefresh(String refresh) {
		this.refresh = refresh;
	}
	public String getReturnCode() {
		return returnCode;
	}
	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}
	/**
	 * The getter creates an empty list on first use, so callers can loop over the result without a
	 * null check.
	 */
	public ArrayList<TeacherSelectGrowing> getSelectGrowing() {
		if (selectGrowing == null) {
			selectGrowing = new ArrayList<TeacherSelectGrowing>();
		}
		return selectGrowing;
	}
	public void setSelectGrowing(ArrayList<TeacherSelectGrowing> selectGrowing) {
		// A null argument is replaced with an empty list, so after setSelectGrowing(null) the
		// getter returns a list of size 0.
		if (selectGrowing == null) {
			selectGrowing = new ArrayList<TeacherSelectGrowing>();
		}
		this.selectGrowing = selectGrowing;
	}
	
}
