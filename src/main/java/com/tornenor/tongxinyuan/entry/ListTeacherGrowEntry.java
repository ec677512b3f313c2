/*
 * Collects four result lists, of TeacherGrowEntry, TeacherGrowPicEntry, TeacherGrowPraiseEntry and
 * TeacherGrowCommentEntry items, with a returnCode string. Each list getter swaps a null field for
 * a new empty ArrayList and keeps it, so these four getters never return null, while returnCode
 * may still be null. The fields are declared as List, so a setter can store any List
 * implementation, including one that cannot be modified.
 */
package com.tornenor.tongxinyuan.entry;

import java.util.ArrayList;
import java.util.List;

public class ListTeacherGrowEntry {
    private String returnCode;
    private List<TeacherGrowEntry> selectGrowing;
    private List<TeacherGrowPicEntry> selectPic;
    private List<TeacherGrowPraiseEntry> selectPraise;
    private List<TeacherGrowCommentEntry> selectComment;

    /**
     * The lazy default is written back to the field, so a later setSelectPraise replaces it. After
     * setSelectPraise(null), the next get returns a fresh empty list.
     */
    public List<TeacherGrowPraiseEntry> getSelectPraise() {
        if (selectPraise==null)
            selectPraise = new ArrayList<>();
        return selectPraise;
    }

    public void setSelectPraise(List<TeacherGrowPraiseEntry> selectPraise) {
        this.selectPraise = selectPraise;
    }

    public List<TeacherGrowCommentEntry> getSelectComment() {
        if (selectComment==null)
            selectComment = new ArrayList<>();
        return selectComment;
    }

    public void setSelectComment(List<TeacherGrowCommentEntry> selectComment) {
        this.selectComment = selectComment;
    }


    public List<TeacherGrowPicEntry> getSelectPic() {
        if (selectPic==null)
            selectPic = new ArrayList<>();
        return selectPic;
    }

    public void setSelectPic(List<TeacherGrowPicEntry> selectPic) {
        this.selectPic = selectPic;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public List<TeacherGrowEntry> getSelectGrowing() {
        if (selectGrowing==null)
            selectGrowing = new ArrayList<>();
        return selectGrowing;
    }

    public void setSelectGrowing(List<TeacherGrowEntry> selectGrowing) {
        this.selectGrowing = selectGrowing;
    }
}
