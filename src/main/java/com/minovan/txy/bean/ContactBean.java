/*
 * A Serializable holder for one contact: name, account id, mobile, department and online status,
 * with getters and setters.
 */
package com.minovan.txy.bean;

import java.io.Serializable;

/**
 * 通讯录里的一个联系人 (来自 XMPP 花名册)
 */
public class ContactBean implements Serializable {

	/**
	 * A fixed value, so serialized copies stay readable across compatible changes to the class.
	 */
	private static final long serialVersionUID = 1L;

	private String NAME;
	/** JID 的账号部分 */
	private String OPERATOR_ID;
	private String MOBILE;
	private String department;
	/** 在线状态: Presence 类型 available / unavailable */
	private String status;

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public String getOPERATOR_ID() {
		return OPERATOR_ID;
	}

	public void setOPERATOR_ID(String oPERATOR_ID) {
		OPERATOR_ID = oPERATOR_ID;
	}

	public String getMOBILE() {
		return MOBILE;
	}

	public void setMOBILE(String mOBILE) {
		MOBILE = mOBILE;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
