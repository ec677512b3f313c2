/*
 * Groups a return code with three result lists: PurchaseDetailBean rows, TaskResultBean rows and
 * FileResultBean rows. Each getter returns the stored ArrayList itself, so a caller that edits the
 * list changes this object's state. Any list that was never set reads as null, not empty.
 */
package com.tornenor.tongxinyuan.entry;

import java.util.ArrayList;

public class PurchaseDetailBeanList {

/**
 * Held exactly as given; nothing here interprets or checks it.
 */
private String returnCode;
private ArrayList<PurchaseDetailBean> selectWfPurchaseDetail;
private ArrayList<TaskResultBean> selectWfTaskResult;
private ArrayList<FileResultBean> selectFileResult;
public ArrayList<FileResultBean> getSelectFileResult() {
	return selectFileResult;
}
public void setSelectFileResult(ArrayList<FileResultBean> selectFileResult) {
	this.selectFileResult = selectFileResult;
}



public String getReturnCode() {
	return returnCode;
}
public void setReturnCode(String returnCode) {
	this.returnCode = returnCode;
}
public ArrayList<PurchaseDetailBean> getSelectWfPurchaseDetail() {
	return selectWfPurchaseDetail;
}
public void setSelectWfPurchaseDetail(
		ArrayList<PurchaseDetailBean> selectWfPurchaseDetail) {
	this.selectWfPurchaseDetail = selectWfPurchaseDetail;
}
public ArrayList<TaskResultBean> getSelectWfTaskResult() {
	return selectWfTaskResult;
}
public void setSelectWfTaskResult(ArrayList<TaskResultBean> selectWfTaskResult) {
	this.selectWfTaskResult = selectWfTaskResult;
}


}
