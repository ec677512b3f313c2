/*
 * Holds a returnCode string and a list of HealthEntry items. The getters return the stored
 * references without copying them, and the list stays null until setSelectHealth is called.
 */
package com.tornenor.tongxinyuan.entry;

import java.util.List;

public class ListHealthEntry {
    private String returnCode;
    private List<HealthEntry> selectHealth;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public List<HealthEntry> getSelectHealth() {
        return selectHealth;
    }

    public void setSelectHealth(List<HealthEntry> selectHealth) {
        this.selectHealth = selectHealth;
    }
}
