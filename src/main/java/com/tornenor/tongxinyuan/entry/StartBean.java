/*
 * Holds one row of eight string fields, each with a get/set pair named after the field in
 * capitals. Under JavaBeans naming, a name whose first two letters are capitals is not lowercased,
 * so any lookup by property name sees names like PROCID rather than a camel-case form.
 */
package com.tornenor.tongxinyuan.entry;

public class StartBean {

	private String PROCID;

	private String PROCNAME;
	private String PROCKEY;
	/**
	 * STARTDATE and ENDDATE are raw strings that nothing here parses or orders, so any comparison
	 * of dates must convert them first.
	 */
	private String STARTDATE;
	private String ENDDATE;
	private String APPLICANT;
	private String HANDERUSER;
	private String TITLE;
	public String getPROCID() {
		return PROCID;
	}
	public void setPROCID(String pROCID) {
		PROCID = pROCID;
	}
	public String getPROCNAME() {
		return PROCNAME;
	}
	public void setPROCNAME(String pROCNAME) {
		PROCNAME = pROCNAME;
	}
	public String getPROCKEY() {
		return PROCKEY;
	}
	public void setPROCKEY(String pROCKEY) {
		PROCKEY = pROCKEY;
	}
	public String getSTARTDATE() {
		return STARTDATE;
	}
	public void setSTARTDATE(String sTARTDATE) {
		STARTDATE = sTARTDATE;
	}
	public String getENDDATE() {
		return ENDDATE;
	}
	public void setENDDATE(String eNDDATE) {
		ENDDATE = eNDDATE;
	}
	public String getAPPLICANT() {
		return APPLICANT;
	}
	public void setAPPLICANT(String aPPLICANT) {
		APPLICANT = aPPLICANT;
	}
	public String getHANDERUSER() {
		return HANDERUSER;
	}
	public void setHANDERUSER(String hANDERUSER) {
		HANDERUSER = hANDERUSER;
	}
	public String getTITLE() {
		return TITLE;
	}
	public void setTITLE(String tITLE) {
		TITLE = tITLE;
	}
	
}
