/*
 * Holds a returnCode string and, under selectHonor, a list of StudentEntry items, the same element
 * type that ListStudentEntry uses. The getters return stored references, and a list that was never
 * set is null.
 */
package com.tornenor.tongxinyuan.entry;

import java.util.List;

public class ListHonorEntry {
    private List<StudentEntry> selectHonor;
    private String returnCode;

    public List<StudentEntry> getSelectHonor() {
        return selectHonor;
    }

    public void setSelectHonor(List<StudentEntry> selectHonor) {
        this.selectHonor = selectHonor;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }
}
