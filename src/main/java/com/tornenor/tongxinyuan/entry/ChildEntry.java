/*
 * Plain data holder for a child record: six String fields with a getter and setter each, all null
 * until set.
 */
package com.tornenor.tongxinyuan.entry;

/**
 * 孩子 (child 表): DESC1 "1" 为当前显示的孩子
 */
public class ChildEntry {
	/**
	 * Names are kept exactly as written, since renaming one changes the key a reflective mapper
	 * such as Gson reads.
	 */
	private String SNAME, SNUMBER, CHILDORG, CHILDORGNAME, CUID, DESC1;

	public String getSNAME() {
		return SNAME;
	}

	public void setSNAME(String SNAME) {
		this.SNAME = SNAME;
	}

	public String getSNUMBER() {
		return SNUMBER;
	}

	public void setSNUMBER(String SNUMBER) {
		this.SNUMBER = SNUMBER;
	}

	public String getCHILDORG() {
		return CHILDORG;
	}

	public void setCHILDORG(String CHILDORG) {
		this.CHILDORG = CHILDORG;
	}

	public String getCHILDORGNAME() {
		return CHILDORGNAME;
	}

	public void setCHILDORGNAME(String CHILDORGNAME) {
		this.CHILDORGNAME = CHILDORGNAME;
	}

	public String getCUID() {
		return CUID;
	}

	public void setCUID(String CUID) {
		this.CUID = CUID;
	}

	public String getDESC1() {
		return DESC1;
	}

	public void setDESC1(String DESC1) {
		this.DESC1 = DESC1;
	}
}
