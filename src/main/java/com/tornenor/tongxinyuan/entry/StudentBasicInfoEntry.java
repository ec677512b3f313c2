/*
 * Holds four strings for one student and an organisation. Because serialVersionUID is fixed at 1L,
 * adding or removing fields keeps older serialized copies readable, and fields that are new to
 * those copies arrive as null.
 */
package com.tornenor.tongxinyuan.entry;

import java.io.Serializable;

public class StudentBasicInfoEntry implements Serializable {
	private static final long serialVersionUID = 1L;
	private String SNAME;
	private String SNUMBER;
	
	private String CHILDORG;
	private String CHILDORGNAME;
	public String getCHILDORG() {
		return CHILDORG;
	}
	public void setCHILDORG(String cHILDORG) {
		CHILDORG = cHILDORG;
	}
	public String getCHILDORGNAME() {
		return CHILDORGNAME;
	}
	public void setCHILDORGNAME(String cHILDORGNAME) {
		CHILDORGNAME = cHILDORGNAME;
	}
	public String getSNAME() {
		return SNAME;
	}
	public void setSNAME(String sNAME) {
		SNAME = sNAME;
	}
	public String getSNUMBER() {
		return SNUMBER;
	}
	public void setSNUMBER(String sNUMBER) {
		SNUMBER = sNUMBER;
	}
	
}
