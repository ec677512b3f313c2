/*
 * Holds a returnCode string and a list of ClassEntry items under selectUserInfo. The getters
 * return the stored references as-is, so the list stays null until setSelectUserInfo is called.
 */
package com.tornenor.tongxinyuan.entry;

import java.util.List;

public class ListClassEntry {
    private String returnCode;
    private List<ClassEntry> selectUserInfo;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public List<ClassEntry> getSelectUserInfo() {
        return selectUserInfo;
    }

    public void setSelectUserInfo(List<ClassEntry> selectUserInfo) {
        this.selectUserInfo = selectUserInfo;
    }
}
