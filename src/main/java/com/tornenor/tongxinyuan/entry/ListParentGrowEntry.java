/*
 * Collects four result lists, of GrowingForParent, PicForParent, PraiseParent and CommentParent
 * items, plus a returnCode string. Each list getter replaces a null field with a new empty
 * ArrayList and stores it, so callers can iterate or add without a null check, and anything added
 * to the returned list stays in this object. returnCode has no such default and may be null.
 */
package com.tornenor.tongxinyuan.entry;

import java.util.ArrayList;

public class ListParentGrowEntry {
	  private String returnCode;
	  private ArrayList<GrowingForParent> selectGrowingForParents;
      private ArrayList<PicForParent> selectPicForParents;
      private ArrayList<PraiseParent> selectPraise;
      private ArrayList<CommentParent> selectComment;


	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	/**
	 * For example, after setSelectGrowingForParents(null), this call creates an empty list of size
	 * 0, keeps it, and returns that same instance on every later call until the setter runs again.
	 */
	public ArrayList<GrowingForParent> getSelectGrowingForParents() {
		if (selectGrowingForParents==null){
			selectGrowingForParents=new ArrayList<>();
		}
		return selectGrowingForParents;
	}

	public void setSelectGrowingForParents(ArrayList<GrowingForParent> selectGrowingForParents) {
		this.selectGrowingForParents = selectGrowingForParents;
	}

	public ArrayList<PicForParent> getSelectPicForParents() {
		if (selectPicForParents==null){
			selectPicForParents=new ArrayList<>();
		}
		return selectPicForParents;
	}

	public void setSelectPicForParents(ArrayList<PicForParent> selectPicForParents) {
		this.selectPicForParents = selectPicForParents;
	}

	public ArrayList<PraiseParent> getSelectPraise() {
		if (selectPraise==null){
			selectPraise=new ArrayList<>();
		}
		return selectPraise;
	}

	public void setSelectPraise(ArrayList<PraiseParent> selectPraise) {
		this.selectPraise = selectPraise;
	}

	public ArrayList<CommentParent> getSelectComment() {
		if (selectComment==null){
			selectComment=new ArrayList<>();
		}
		return selectComment;
	}

	public void setSelectComment(ArrayList<CommentParent> selectComment) {
		this.selectComment = selectComment;
	}

}
