/*
 * Holds one entry as four String properties (AUTOID, PARENTID, CODENAME and CODEKEY) with plain
 * getters and setters. All four start null and none is checked, so even an empty CODEKEY is stored
 * as given.
 */
package com.tornenor.tongxinyuan.entry;

public class SelectCode {
	
	private String AUTOID;
	private String PARENTID;
	private String CODENAME;
	private String CODEKEY;



	public String getAUTOID() {
		return AUTOID;
	}

	public void setAUTOID(String aUTOID) {
		AUTOID = aUTOID;
	}
	
	public String getCODEKEY() {
		return CODEKEY;
	}

	public void setCODEKEY(String cODEKEY) {
		CODEKEY = cODEKEY;
	}

	public String getCODENAME() {
		return CODENAME;
	}

	public void setCODENAME(String cODENAME) {
		CODENAME = cODENAME;
	}

	public String getPARENTID() {
		return PARENTID;
	}

	public void setPARENTID(String pARENTID) {
		PARENTID = pARENTID;
	}
}
