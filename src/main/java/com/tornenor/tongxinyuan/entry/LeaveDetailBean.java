/*
 * Holds one leave request as fifteen String fields. Each field has a getter and a setter that read
 * or write the value as-is, with no parsing, checks or defaults, so every field is null until it
 * is set. Dates, DAYS and STATUS stay as text, and any conversion is left to the caller. The class
 * is Serializable and has a fixed serialVersionUID.
 */
package com.tornenor.tongxinyuan.entry;

import java.io.Serializable;

/**
 * 发起请假流程
 */
public class LeaveDetailBean implements Serializable {
	/**
	 * Kept at 1 so that Java serialization still accepts streams written before or after the
	 * fields change; changing this value makes old serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String CUID;
	private String APPLICANT;
	private String DEPARTMENT;
	private String APPLYDATE;
	private String TYPENAME;
	private String CONTACT;
	private String AGENT;
	private String STARTDATE;
	private String ENDDATE;
	private String DAYS;
	private String REASON;
	private String MATTER;
	private String PROCID;
	private String STATUS;
	private String TITLE;
	
	
	/**
	 * Being static, this returns the constant 1 and does not act as a property of any instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * The accessors keep the field names in upper case. Under JavaBeans naming, a name whose first
	 * two letters are upper case is left unchanged, so the property read here is CUID, and
	 * renaming an accessor also renames that property.
	 */
	public String getCUID() {
		return CUID;
	}
	public void setCUID(String cUID) {
		CUID = cUID;
	}
	public String getAPPLICANT() {
		return APPLICANT;
	}
	public void setAPPLICANT(String aPPLICANT) {
		APPLICANT = aPPLICANT;
	}
	public String getDEPARTMENT() {
		return DEPARTMENT;
	}
	public void setDEPARTMENT(String dEPARTMENT) {
		DEPARTMENT = dEPARTMENT;
	}
	public String getAPPLYDATE() {
		return APPLYDATE;
	}
	public void setAPPLYDATE(String aPPLYDATE) {
		APPLYDATE = aPPLYDATE;
	}
	public String getTYPENAME() {
		return TYPENAME;
	}
	public void setTYPENAME(String tYPENAME) {
		TYPENAME = tYPENAME;
	}
	public String getCONTACT() {
		return CONTACT;
	}
	public void setCONTACT(String cONTACT) {
		CONTACT = cONTACT;
	}
	public String getAGENT() {
		return AGENT;
	}
	public void setAGENT(String aGENT) {
		AGENT = aGENT;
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
	public String getDAYS() {
		return DAYS;
	}
	public void setDAYS(String dAYS) {
		DAYS = dAYS;
	}
	public String getREASON() {
		return REASON;
	}
	public void setREASON(String rEASON) {
		REASON = rEASON;
	}
	public String getMATTER() {
		return MATTER;
	}
	public void setMATTER(String mATTER) {
		MATTER = mATTER;
	}
	public String getPROCID() {
		return PROCID;
	}
	public void setPROCID(String pROCID) {
		PROCID = pROCID;
	}
	public String getSTATUS() {
		return STATUS;
	}
	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}
	public String getTITLE() {
		return TITLE;
	}
	public void setTITLE(String tITLE) {
		TITLE = tITLE;
	}

}
