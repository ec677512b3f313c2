package com.minovan.txy.bean;

import java.io.Serializable;

/**
 * A picture chosen from the device: its file path and whether it is ticked.
 */
public class PictureBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean check;
	private String picturePath;

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public String getPicturePath() {
		return picturePath;
	}

	public void setPicturePath(String picturePath) {
		this.picturePath = picturePath;
	}
}
