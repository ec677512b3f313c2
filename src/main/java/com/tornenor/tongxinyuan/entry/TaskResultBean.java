/*
 * Holds one task outcome: two identifiers, a person, a result, a text opinion and an image
 * opinion, a name, a time and a delete reason. All of them are strings with plain accessors that
 * do no checking.
 */
package com.tornenor.tongxinyuan.entry;

import java.io.Serializable;

public class TaskResultBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String PROCID;

	/**
	 * PROCID and TASKID are independent strings, and nothing here ties a task to a process beyond
	 * holding both values.
	 */
	private String TASKID;
	private String PEOSON;
	private String RESULT;
	private String OPINION;
	private String IMG_OPINION;
	private String TASKNAME;
	private String DOTIME;
	private String DELETEREASON;
	/**
	 * IMG_OPINION is set separately from OPINION, so either one may be null while the other holds
	 * a value.
	 */
	public String getIMG_OPINION() {
		return IMG_OPINION;
	}
	public void setIMG_OPINION(String iMG_OPINION) {
		IMG_OPINION = iMG_OPINION;
	}
	public String getPROCID() {
		return PROCID;
	}
	public void setPROCID(String pROCID) {
		PROCID = pROCID;
	}
	public String getTASKID() {
		return TASKID;
	}
	public void setTASKID(String tASKID) {
		TASKID = tASKID;
	}
	public String getPEOSON() {
		return PEOSON;
	}
	public void setPEOSON(String pEOSON) {
		PEOSON = pEOSON;
	}
	public String getRESULT() {
		return RESULT;
	}
	public void setRESULT(String rESULT) {
		RESULT = rESULT;
	}
	public String getOPINION() {
		return OPINION;
	}
	public void setOPINION(String oPINION) {
		OPINION = oPINION;
	}
	public String getTASKNAME() {
		return TASKNAME;
	}
	public void setTASKNAME(String tASKNAME) {
		TASKNAME = tASKNAME;
	}
	public String getDOTIME() {
		return DOTIME;
	}
	public void setDOTIME(String dOTIME) {
		DOTIME = dOTIME;
	}
	public String getDELETEREASON() {
		return DELETEREASON;
	}
	public void setDELETEREASON(String dELETEREASON) {
		DELETEREASON = dELETEREASON;
	}
	

}
