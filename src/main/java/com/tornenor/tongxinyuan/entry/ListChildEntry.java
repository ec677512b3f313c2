/*
 * Holds a returnCode string and a list of ChildEntry items. Both getters return the stored
 * references unchanged, so the list is null until set and is shared with whoever passed it in.
 */
package com.tornenor.tongxinyuan.entry;

import java.util.List;

public class ListChildEntry {
    private List<ChildEntry> selectUserChildInfo;
    private String returnCode;

    public List<ChildEntry> getSelectUserChildInfo() {
        return selectUserChildInfo;
    }

    public void setSelectUserChildInfo(List<ChildEntry> selectUserChildInfo) {
        this.selectUserChildInfo = selectUserChildInfo;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }
}
