/*
 * Holds the details of one leave request: the student, the time span, the reason, the approving
 * teacher's name and reply, and a status, all kept as strings.
 */
package com.tornenor.tongxinyuan.entry;

public class TeacherBabyLeaveDetai {
	private String CUID;
	private String STUDENT_NAME; // 小孩姓名
	private String STUDENT_NUM;
	/**
	 * START_TIME and END_TIME are neither parsed nor checked, so nothing here ensures that the end
	 * comes after the start. Callers must parse both values before comparing them.
	 */
	private String START_TIME; // 开始时间
	private String END_TIME; // 结束时间
	private String LEAVE_REASON; // 请假事由
	private String TNAME; // 审批老师姓名
	/**
	 * TEACHER_UPDATE_TIME and UPDATE_CONTENT stay null until their setters run, so a null here
	 * only means the value was never supplied.
	 */
	private String TEACHER_UPDATE_TIME;
	private String UPDATE_CONTENT;
	/**
	 * LEAVE_STATUS is free text, so any branching on it must match the exact stored string.
	 */
	private String LEAVE_STATUS;

	public String getCUID() {
		return CUID;
	}

	public void setCUID(String cUID) {
		CUID = cUID;
	}

	public String getSTUDENT_NAME() {
		return STUDENT_NAME;
	}

	public void setSTUDENT_NAME(String sTUDENT_NAME) {
		STUDENT_NAME = sTUDENT_NAME;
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
