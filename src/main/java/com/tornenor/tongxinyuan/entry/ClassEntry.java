/*
 * Plain data holder for an organization record: four String fields with getters and setters, all
 * null until set.
 */
package com.tornenor.tongxinyuan.entry;

/**
 * 组织 (GRADE 表): ORG_TYPE 1010 园区, 1011 年级, 1012 班级; DESC1 上级 ORG_ID
 */
public class ClassEntry {
	/**
	 * ORG_TYPE and DESC1 are text, so checks against values like 1010 need string equality.
	 */
	private String ORG_ID, ORG_NAME, ORG_TYPE, DESC1;

	public String getORG_ID() {
		return ORG_ID;
	}

	public void setORG_ID(String ORG_ID) {
		this.ORG_ID = ORG_ID;
	}

	public String getORG_NAME() {
		return ORG_NAME;
	}

	public void setORG_NAME(String ORG_NAME) {
		this.ORG_NAME = ORG_NAME;
	}

	public String getORG_TYPE() {
		return ORG_TYPE;
	}

	public void setORG_TYPE(String ORG_TYPE) {
		this.ORG_TYPE = ORG_TYPE;
	}

	public String getDESC1() {
		return DESC1;
	}

	public void setDESC1(String DESC1) {
		this.DESC1 = DESC1;
	}
}
