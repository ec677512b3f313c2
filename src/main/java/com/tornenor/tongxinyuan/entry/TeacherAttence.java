/*
 * Holds one attendance row: sign states, two parallel groups of identifier, type and reason
 * fields, several names, a day and a selection flag. Unlike the student entries it does not
 * implement Serializable, so Java object serialization rejects it as it stands. Every accessor
 * stores or returns the value unchanged.
 */
package com.tornenor.tongxinyuan.entry;

public class TeacherAttence {
	private String START_SIGN; // 晨检状态
	private String END_SIGN; // 离园状态
	private String HEALTH_SIGN; // 今日是否晨检
	private String CUID;

	/**
	 * The groups with suffix 1 and 2 are separate fields rather than a list, so each group is read
	 * and written on its own, and a third group would need new fields and accessors.
	 */
	private String CUID1;
	private String TYPE1;
	private String REASON1;
	private String CUID2;
	private String TYPE2;
	private String REASON2;
	/**
	 * This is a primitive boolean, so it starts false and can never be null. The is/set pair gives
	 * it the bean property name check.
	 */
	private boolean isCheck;
	private String NAME;
	private String OFUSERNAME;

	/**
	 * USERNAME, NAME and OFUSERNAME are distinct strings, and none of them is derived from
	 * another.
	 */
	private String USERNAME;
	private String CURRENT_DAY;

	public String getUSERNAME() {
		return USERNAME;
	}

	public void setUSERNAME(String uSERNAME) {
		USERNAME = uSERNAME;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public String getOFUSERNAME() {
		return OFUSERNAME;
	}

	public void setOFUSERNAME(String oFUSERNAME) {
		OFUSERNAME = oFUSERNAME;
	}

	public String getCURRENT_DAY() {
		return CURRENT_DAY;
	}

	public void setCURRENT_DAY(String cURRENT_DAY) {
		CURRENT_DAY = cURRENT_DAY;
	}

	public String getTYPE1() {
		return TYPE1;
	}

	public void setTYPE1(String tYPE1) {
		TYPE1 = tYPE1;
	}

	public String getREASON1() {
		return REASON1;
	}

	public void setREASON1(String rEASON1) {
		REASON1 = rEASON1;
	}

	public String getCUID1() {
		return CUID1;
	}

	public void setCUID1(String cUID1) {
		CUID1 = cUID1;
	}

	public String getTYPE2() {
		return TYPE2;
	}

	public void setTYPE2(String tYPE2) {
		TYPE2 = tYPE2;
	}

	public String getREASON2() {
		return REASON2;
	}

	public void setREASON2(String rEASON2) {
		REASON2 = rEASON2;
	}

	public String getCUID2() {
		return CUID2;
	}

	public void setCUID2(String cUID2) {
		CUID2 = cUID2;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public String getSTART_SIGN() {
		return START_SIGN;
	}

	public void setSTART_SIGN(String sTART_SIGN) {
		START_SIGN = sTART_SIGN;
	}

	public String getEND_SIGN() {
		return END_SIGN;
	}

	public void setEND_SIGN(String eND_SIGN) {
		END_SIGN = eND_SIGN;
	}

	public String getHEALTH_SIGN() {
		return HEALTH_SIGN;
	}

	public void setHEALTH_SIGN(String hEALTH_SIGN) {
		HEALTH_SIGN = hEALTH_SIGN;
	}

	public String getCUID() {
		return CUID;
	}

	public void setCUID(String cUID) {
		CUID = cUID;
	}

}
