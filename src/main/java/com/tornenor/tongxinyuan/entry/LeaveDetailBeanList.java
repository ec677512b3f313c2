/*
 * Groups the lists that a leave-request query returns: file results, LeaveDetailBean rows and task
 * results, plus a returnCode string. Each getter returns the stored list itself, not a copy, so
 * edits made through it change this object, and any list that was never set is null.
 */
package com.tornenor.tongxinyuan.entry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 发起请假流程
 * 
 * @param selectWfVacationDetail:任务详情
 * @param selectWfTaskResult:任务或流程选择结果
 * @param selectFileResult 流程信息数组
 */
public class LeaveDetailBeanList implements Serializable {
	/**
	 * A fixed serialization version. Serializing an instance also requires every list element to
	 * be serializable, which LeaveDetailBean is.
	 */
	private static final long serialVersionUID = 1L;

	private String returnCode;
	private ArrayList<FileResultBean> selectFileResult;
	private ArrayList<LeaveDetailBean> selectWfVacationDetail;
	private ArrayList<TaskResultBean> selectWfTaskResult;
	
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
	public ArrayList<LeaveDetailBean> getSelectWfVacationDetail() {
		return selectWfVacationDetail;
	}
	public void setSelectWfVacationDetail(ArrayList<LeaveDetailBean> selectWfVacationDetail) {
		this.selectWfVacationDetail = selectWfVacationDetail;
	}
	public ArrayList<TaskResultBean> getSelectWfTaskResult() {
		return selectWfTaskResult;
	}
	public void setSelectWfTaskResult(ArrayList<TaskResultBean> selectWfTaskResult) {
		this.selectWfTaskResult = selectWfTaskResult;
	}
	

}
