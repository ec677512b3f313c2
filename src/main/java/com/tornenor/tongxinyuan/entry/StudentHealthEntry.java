/*
 * Holds one day's measurements and yes/no answers for a student. Each value is kept as a string
 * exactly as given, and any field not set stays null.
 */
package com.tornenor.tongxinyuan.entry;

import java.io.Serializable;

public class StudentHealthEntry implements Serializable {

	private static final long serialVersionUID = 1L;
	private String CURRENT_DAY;	//日期
	/**
	 * The measurements stay strings, so comparing them as text misorders values with different
	 * digit counts. For example, "9.5".compareTo("10.0") is positive because '9' sorts after '1',
	 * so parse to a number before comparing.
	 */
	private String HEIGHT;		//身高
	private String WEIGHT;		//体重
	private String TEMPERATURE;	//体温
	private String LEFT_VISION;	//	左眼视力
	private String RIGHT_VISION;//右眼视力
	/**
	 * These three answers are free text, not booleans, so a check must compare against the exact
	 * stored words. A null here only means the setter never ran.
	 */
	private String IS_ANOREXIA;	//是否食欲不振.有，无
	private String IS_COLD;		//是否感冒.有，无
	private String IS_ALLERGY;//是否过敏.有，无
	public String getCURRENT_DAY() {
		return CURRENT_DAY;
	}
	public void setCURRENT_DAY(String cURRENT_DAY) {
		CURRENT_DAY = cURRENT_DAY;
	}
	public String getHEIGHT() {
		return HEIGHT;
	}
	public void setHEIGHT(String hEIGHT) {
		HEIGHT = hEIGHT;
	}
	public String getWEIGHT() {
		return WEIGHT;
	}
	public void setWEIGHT(String wEIGHT) {
		WEIGHT = wEIGHT;
	}
	public String getTEMPERATURE() {
		return TEMPERATURE;
	}
	public void setTEMPERATURE(String tEMPERATURE) {
		TEMPERATURE = tEMPERATURE;
	}
	public String getLEFT_VISION() {
		return LEFT_VISION;
	}
	public void setLEFT_VISION(String lEFT_VISION) {
		LEFT_VISION = lEFT_VISION;
	}
	public String getRIGHT_VISION() {
		return RIGHT_VISION;
	}
	public void setRIGHT_VISION(String rIGHT_VISION) {
		RIGHT_VISION = rIGHT_VISION;
	}
	public String getIS_ANOREXIA() {
		return IS_ANOREXIA;
	}
	public void setIS_ANOREXIA(String iS_ANOREXIA) {
		IS_ANOREXIA = iS_ANOREXIA;
	}
	public String getIS_COLD() {
		return IS_COLD;
	}
	public void setIS_COLD(String iS_COLD) {
		IS_COLD = iS_COLD;
	}
	public String getIS_ALLERGY() {
		return IS_ALLERGY;
	}
	public void setIS_ALLERGY(String iS_ALLERGY) {
		IS_ALLERGY = iS_ALLERGY;
	}

	
}
