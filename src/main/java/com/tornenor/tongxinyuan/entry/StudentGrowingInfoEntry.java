/*
 * Holds one entry as plain strings: who created it, a student name, an identifier, a time and the
 * content. No setter checks or converts any of them.
 */
package com.tornenor.tongxinyuan.entry;

import java.io.Serializable;

public class StudentGrowingInfoEntry implements Serializable {

	private static final long serialVersionUID = 1L;
	private String CREATE_USER;//长辈id
	private String CREATE_USER_NAME;//长辈名字
	private String SNAME;
	private String CUID;
	private String CREATE_TIME; // 日期
	private String CONTENT; // 内容
	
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

	public String getSNAME() {
		return SNAME;
	}

	public void setSNAME(String sNAME) {
		SNAME = sNAME;
	}

	public String getCUID() {
		return CUID;
	}

	public void setCUID(String cUID) {
		CUID = cUID;
	}

	/**
	 * This method is static, so bean introspection does not treat it as an instance property. It
	 * only exposes the fixed version number 1L that Java serialization uses to match stored copies
	 * to this class.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getCREATE_TIME() {
		return CREATE_TIME;
	}

	public void setCREATE_TIME(String cREATE_TIME) {
		CREATE_TIME = cREATE_TIME;
	}

	public String getCONTENT() {
		return CONTENT;
	}

	public void setCONTENT(String cONTENT) {
		CONTENT = cONTENT;
	}

}
