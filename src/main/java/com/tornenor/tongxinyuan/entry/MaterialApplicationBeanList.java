/*
 * Pairs a returnCode string with an ArrayList of MaterialApplicationBean rows held under
 * selectWfRequisitionList. The getter returns the stored list itself, so it is null until set, and
 * edits made through it change this object.
 */
package com.tornenor.tongxinyuan.entry;

import java.util.ArrayList;

/**
 * 物资申请
 */
public class MaterialApplicationBeanList {
	private String returnCode;
	private ArrayList<MaterialApplicationBean> selectWfRequisitionList;
	
	public String getReturnCode() {
		return returnCode;
	}
	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}
	public ArrayList<MaterialApplicationBean> getSelectWfRequisitionList() {
		return selectWfRequisitionList;
	}
	public void setSelectWfRequisitionList(ArrayList<MaterialApplicationBean> selectWfRequisitionList) {
		this.selectWfRequisitionList = selectWfRequisitionList;
	}
	
}
