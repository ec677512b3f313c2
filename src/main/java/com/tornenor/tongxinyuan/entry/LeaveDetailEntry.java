/*
 * Carries one leave record as nine String fields, from LEAVE_TYPE through LEAVE_STATUS. Each
 * getter and setter passes the reference through unchanged, so times and status stay as raw text
 * and each field is null until set. Unlike LeaveDetailBean, this class is not Serializable.
 */
package com.tornenor.tongxinyuan.entry;

/**
 * 回复请假信息
 */

public class LeaveDetailEntry {
	private String LEAVE_TYPE;
	private String STUDENT_NUM;
	private String START_TIME;
	private String END_TIME;
	private String LEAVE_REASON;
	private String TNAME;
	private String TEACHER_UPDATE_TIME;
	private String UPDATE_CONTENT;
	private String LEAVE_STATUS;
	
	/**
	 * Because the first two letters are upper case, JavaBeans naming keeps the property name
	 * LEAVE_TYPE, matching the field; every other accessor here follows the same pattern.
	 */
	public String getLEAVE_TYPE() {
		return LEAVE_TYPE;
	}
	public void setLEAVE_TYPE(String lEAVE_TYPE) {
		LEAVE_TYPE = lEAVE_TYPE;
	}
	public String getSTUDENT_NUM() {
		return STUDENT_NUM;
	}
	public void setSTUDENT_NUM(String sTUDENT_NUM) {
		STUDENT_NUM = sTUDENT_NUM;
	}
	public String getSTART_TIME() {
		return START_TIME;
	}
	public void setSTART_TIME(String sTART_TIME) {
		START_TIME = sTART_TIME;
	}
	public String getEND_TIME() {
		return END_TIME;
	}
	public void setEND_TIME(String eND_TIME) {
		END_TIME = eND_TIME;
	}
	public String getLEAVE_REASON() {
		return LEAVE_REASON;
	}
	public void setLEAVE_REASON(String lEAVE_REASON) {
		LEAVE_REASON = lEAVE_REASON;
	}
	public String getTNAME() {
		return TNAME;
	}
	public void setTNAME(String tNAME) {
		TNAME = tNAME;
	}
	public String getTEACHER_UPDATE_TIME() {
		return TEACHER_UPDATE_TIME;
	}
	public void setTEACHER_UPDATE_TIME(String tEACHER_UPDATE_TIME) {
		TEACHER_UPDATE_TIME = tEACHER_UPDATE_TIME;
	}
	public String getUPDATE_CONTENT() {
		return UPDATE_CONTENT;
	}
	public void setUPDATE_CONTENT(String uPDATE_CONTENT) {
		UPDATE_CONTENT = uPDATE_CONTENT;
	}
	public String getLEAVE_STATUS() {
		return LEAVE_STATUS;
	}
	public void setLEAVE_STATUS(String lEAVE_STATUS) {
		LEAVE_STATUS = lEAVE_STATUS;
	}
	
}
