/*
 * Holds a returnCode, a list of StudentEntry items and a CURRENT_DAY string. All three are plain
 * references that are null until set, and the getters do not copy the list.
 */
package com.tornenor.tongxinyuan.entry;

import java.io.Serializable;
import java.util.List;

/**
 * 根据班级查询学生
 *
 */
public class ListStudentEntry implements Serializable {
	private String returnCode;
	private List<StudentEntry> selectStuByTeaOrg;
	private String CURRENT_DAY;
	/**
	 * A fixed serialization version. Serializing an instance also needs each StudentEntry in the
	 * list to be serializable.
	 */
	private static final long serialVersionUID = 1L;


	

	public String getCURRENT_DAY() {
		return CURRENT_DAY;
	}

	public void setCurrent_day(String current_day) {
		this.CURRENT_DAY = current_day;
	}

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public List<StudentEntry> getSelectStuByTeaOrg() {
		return selectStuByTeaOrg;
	}

	public void setSelectStuByTeaOrg(List<StudentEntry> selectStuByTeaOrg) {
		this.selectStuByTeaOrg = selectStuByTeaOrg;
	}
	
}
