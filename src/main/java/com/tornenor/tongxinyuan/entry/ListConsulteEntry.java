/*
 * Holds a returnCode string and a list of ConsulteEntry items under selectAllUser. Both getters
 * return the stored references unchanged, so the list is null until its setter runs.
 */
package com.tornenor.tongxinyuan.entry;

import java.util.List;

public class ListConsulteEntry {
    private String returnCode;
    private List<ConsulteEntry> selectAllUser;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public List<ConsulteEntry> getSelectAllUser() {
        return selectAllUser;
    }

    public void setSelectAllUser(List<ConsulteEntry> selectAllUser) {
        this.selectAllUser = selectAllUser;
    }
}
