/*
 * Holds one student row with five string fields and two boolean flags. The flags start false and
 * no string setter clears them, so a reused object keeps whatever flag values were last set.
 */
package com.tornenor.tongxinyuan.entry;

import java.io.Serializable;

public class StudentEntry implements Serializable {

	private static final long serialVersionUID = 1L;

	private String SNAME;

	private String SNUMBER;
	private String ORG_ID;
	private String CURRENT_DAY;			//jiankang 是否有晨检信息
	private String JL_LEVEL;			//当日点评最高级别汇总信息
	public String getJL_LEVEL() {
		return JL_LEVEL;
	}

	public void setJL_LEVEL(String jL_LEVEL) {
		JL_LEVEL = jL_LEVEL;
	}

	public String getCURRENT_DAY() {
		return CURRENT_DAY;
	}

	public void setCURRENT_DAY(String cURRENT_DAY) {
		CURRENT_DAY = cURRENT_DAY;
	}

	private boolean isCheck;
	private boolean isShow;

	/**
	 * The is/set naming makes the bean property name check, not isCheck, so code that matches by
	 * property name must use check; show works the same way.
	 */
	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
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

	public String getORG_ID() {
		return ORG_ID;
	}

	public void setORG_ID(String oRG_ID) {
		ORG_ID = oRG_ID;
	}

}
