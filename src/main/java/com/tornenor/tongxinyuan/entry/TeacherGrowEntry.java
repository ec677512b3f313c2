/*
 * Holds one record's text: six numbered DES strings, the content, creator details, identifiers, a
 * tenant value and a selection flag. Every accessor stores or returns its value unchanged, with no
 * checks. The class does not implement Serializable, so Java object serialization rejects it.
 */
package com.tornenor.tongxinyuan.entry;

public class TeacherGrowEntry {
	private String SNAME;
	private String DES1;
	private String DES2;
	/**
	 * DES1 to DES6 are six separate fields rather than an array, so code that walks through them
	 * must call each getter by name. A seventh would need a new field and its own accessor pair.
	 */
	private String DES3;
	private String DES4;
	private String DES5;
	private String DES6;
	private String CONTENT;
	private String CREATE_USER;
	private String CREATE_USER_NAME;
	private String CREATE_TIME;
	private String CUID;

	private String SNUMBER;
	private String OFUSERNAME;
	
	/**
	 * TENANT_ID is kept exactly as given, and nothing here compares it with any other field.
	 */
	private String TENANT_ID;
	
	/**
	 * This is a primitive boolean, so it starts false and cannot be null. The is/set pair gives it
	 * the bean property name check, not isCheck.
	 */
	private boolean isCheck;

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public String getTENANT_ID() {
		return TENANT_ID;
	}

	public void setTENANT_ID(String tENANT_ID) {
		TENANT_ID = tENANT_ID;
	}
	public String getOFUSERNAME() {
		return OFUSERNAME;
	}

	public void setOFUSERNAME(String oFUSERNAME) {
		OFUSERNAME = oFUSERNAME;
	}

	public String getDES1() {
		return DES1;
	}

	public void setDES1(String dES1) {
		DES1 = dES1;
	}

	public String getDES2() {
		return DES2;
	}

	public void setDES2(String dES2) {
		DES2 = dES2;
	}

	public String getDES3() {
		return DES3;
	}

	public void setDES3(String dES3) {
		DES3 = dES3;
	}

	public String getDES4() {
		return DES4;
	}

	public void setDES4(String dES4) {
		DES4 = dES4;
	}

	public String getDES5() {
		return DES5;
	}

	public void setDES5(String dES5) {
		DES5 = dES5;
	}

	public String getDES6() {
		return DES6;
	}

	public void setDES6(String dES6) {
		DES6 = dES6;
	}

	public String getCREATE_USER() {
		return CREATE_USER;
	}

	public void setCREATE_USER(String cREATE_USER) {
		CREATE_USER = cREATE_USER;
	}

	public String getCREATE_USER_NAME() {
		return CREATE_USER_NAME;
	}

	public void setCREATE_USER_NAME(String cREATE_USER_NAME) {
		CREATE_USER_NAME = cREATE_USER_NAME;
	}

	public String getCUID() {
		return CUID;
	}

	public void setCUID(String cUID) {
		CUID = cUID;
	}

	public String getSNUMBER() {
		return SNUMBER;
	}

	public void setSNUMBER(String sNUMBER) {
		SNUMBER = sNUMBER;
	}

	public String getSNAME() {
		return SNAME;
	}

	public void setSNAME(String sNAME) {
		SNAME = sNAME;
	}

	public String getCONTENT() {
		return CONTENT;
	}

	public void setCONTENT(String cONTENT) {
		CONTENT = cONTENT;
	}

	public String getCREATE_TIME() {
		return CREATE_TIME;
	}

	public void setCREATE_TIME(String cREATE_TIME) {
		CREATE_TIME = cREATE_TIME;
	}

}
