/*
 * Pairs a return code with a List of SelectCode entries. The field is typed as List rather than
 * ArrayList, so any List implementation can be set.
 */
package com.tornenor.tongxinyuan.entry;

import java.util.List;

public class SelectCodeList {

	private String returnCode;
	private List<SelectCode> selectCode;

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public List<SelectCode> getSelectCode() {
		return selectCode;
	}

	public void setSelectCode(List<SelectCode> selectCode) {
		this.selectCode = selectCode;
	}
}
