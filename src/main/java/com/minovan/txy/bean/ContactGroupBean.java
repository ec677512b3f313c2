/*
 * A Serializable group of contacts: a group name and the list of its contacts.
 */
package com.minovan.txy.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 通讯录的一个分组 (花名册的组) 和它的联系人
 */
public class ContactGroupBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String GROUPNAME;
	/**
	 * Starts as an empty list, so the getter returns null only after null is set. The getter
	 * returns this same list, so adding to it changes the group.
	 */
	private ArrayList<ContactBean> contactBeanList = new ArrayList<ContactBean>();

	public String getGROUPNAME() {
		return GROUPNAME;
	}

	public void setGROUPNAME(String gROUPNAME) {
		GROUPNAME = gROUPNAME;
	}

	public ArrayList<ContactBean> getContactBeanList() {
		return contactBeanList;
	}

	public void setContactBeanList(ArrayList<ContactBean> contactBeanList) {
		this.contactBeanList = contactBeanList;
	}
}
