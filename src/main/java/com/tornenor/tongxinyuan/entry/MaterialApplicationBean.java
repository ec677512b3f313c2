/*
 * Holds one material request as nineteen String fields, whose getters and setters store and return
 * each value unchanged without parsing or checks, so every field is null until set. NUMBER,
 * MAXNUMBER and the dates stay as text, which means a numeric comparison needs parsing first: in
 * String order, "10" sorts before "9". Unlike LeaveDetailBean, the class is not Serializable.
 */
package com.tornenor.tongxinyuan.entry;

/**
 * 物资申请
 */
public class MaterialApplicationBean {
	private String CUID;
	private String PROCID;
	private String STATUS;
	private String TENANTID;
	private String APPLICANT;
	private String DEPARTMENT;
	private String APPLYDATE;
	private String SERIALNUMBER;
	private String MAXNUMBER;
	private String NUMBER;
	private String TYPENAME;
	private String STARTDATE;
	private String ENDDATE;
	private String DETAIL;
	private String REMARK;
	private String OPINION;
	private String DESC1;
	private String DESC2;
	private String TITLE;
	
	/**
	 * Accessor names copy the field names. JavaBeans naming keeps an all-capital name such as CUID
	 * unchanged as the property name, so renaming a field's accessors changes that property.
	 */
	public String getCUID() {
		return CUID;
	}
	public void setCUID(String cUID) {
		CUID = cUID;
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
	public String getTENANTID() {
		return TENANTID;
	}
	public void setTENANTID(String tENANTID) {
		TENANTID = tENANTID;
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
	public String getSERIALNUMBER() {
		return SERIALNUMBER;
	}
	public void setSERIALNUMBER(String sERIALNUMBER) {
		SERIALNUMBER = sERIALNUMBER;
	}
	public String getMAXNUMBER() {
		return MAXNUMBER;
	}
	public void setMAXNUMBER(String mAXNUMBER) {
		MAXNUMBER = mAXNUMBER;
	}
	public String getNUMBER() {
		return NUMBER;
	}
	public void setNUMBER(String nUMBER) {
		NUMBER = nUMBER;
	}
	public String getTYPENAME() {
		return TYPENAME;
	}
	public void setTYPENAME(String tYPENAME) {
		TYPENAME = tYPENAME;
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
	public String getDETAIL() {
		return DETAIL;
	}
	public void setDETAIL(String dETAIL) {
		DETAIL = dETAIL;
	}
	public String getREMARK() {
		return REMARK;
	}
	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}
	public String getOPINION() {
		return OPINION;
	}
	public void setOPINION(String oPINION) {
		OPINION = oPINION;
	}
	/**
	 * DESC1 and DESC2 follow the same pattern: each setter overwrites any earlier value without
	 * merging.
	 */
	public String getDESC1() {
		return DESC1;
	}
	public void setDESC1(String dESC1) {
		DESC1 = dESC1;
	}
	public String getDESC2() {
		return DESC2;
	}
	public void setDESC2(String dESC2) {
		DESC2 = dESC2;
	}
	public String getTITLE() {
		return TITLE;
	}
	public void setTITLE(String tITLE) {
		TITLE = tITLE;
	}
}
