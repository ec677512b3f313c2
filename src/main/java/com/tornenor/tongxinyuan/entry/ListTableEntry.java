/*
 * Holds a returnCode string and, under selectStudentCourse, a list of TableEntry items. Both
 * getters return the stored references, so the list is null until its setter is called.
 */
package com.tornenor.tongxinyuan.entry;

import java.util.List;

public class ListTableEntry {
    private List<TableEntry> selectStudentCourse;
    private String returnCode;

    public List<TableEntry> getSelectStudentCourse() {
        return selectStudentCourse;
    }

    public void setSelectStudentCourse(List<TableEntry> selectStudentCourse) {
        this.selectStudentCourse = selectStudentCourse;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }
}
