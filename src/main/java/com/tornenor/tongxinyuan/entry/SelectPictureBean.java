/*
 * Holds one item with an int num, three boolean flags and three String values. It is Serializable
 * with a fixed serialVersionUID.
 */
package com.tornenor.tongxinyuan.entry;

import java.io.Serializable;

public class SelectPictureBean implements Serializable {
	/**
	 * Fixed at 1L, so instances serialized earlier can still be read after compatible changes to
	 * the class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * num starts at 0, each boolean at false and each String at null until set.
	 */
	private int num;
	/**
	 * The boolean setters drop the is prefix (setCheck, setAdd, setVideo) while the getters keep
	 * it, following the JavaBeans boolean-property pattern.
	 */
	private boolean isCheck;
	private String nameString;
	private String pathString;
	private String topImagePathString;
	private boolean isAdd;
	private boolean isVideo;
	public boolean isVideo() {
		return isVideo;
	}

	public void setVideo(boolean isVideo) {
		this.isVideo = isVideo;
	}

	public boolean isAdd() {
		return isAdd;
	}

	public void setAdd(boolean isAdd) {
		this.isAdd = isAdd;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public String getTopImagePathString() {
		return topImagePathString;
	}

	public void setTopImagePathString(String topImagePathString) {
		this.topImagePathString = topImagePathString;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getNameString() {
		return nameString;
	}

	public void setNameString(String nameString) {
		this.nameString = nameString;
	}

	public String getPathString() {
		return pathString;
	}

	public void setPathString(String pathString) {
		this.pathString = pathString;
	}

}
