/*
 * Holds a returnCode string and, under selectAttenceByOrg, a list of TeacherAttence items. The
 * getters hand back the stored references unchanged, and the list stays null until it is set.
 */
package com.tornenor.tongxinyuan.entry;

import java.util.List;

public class ListTeacherAttence {
    private String returnCode;
    private List<TeacherAttence> selectAttenceByOrg;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public List<TeacherAttence> getSelectAttenceByOrg() {
        return selectAttenceByOrg;
    }

    public void setSelectAttenceByOrg(List<TeacherAttence> selectAttenceByOrg) {
        this.selectAttenceByOrg = selectAttenceByOrg;
    }
}
