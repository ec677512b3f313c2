package com.tornenor.tongxinyuan.entry;

/**
 * The INFO JSON of a chat message as Gson reads and writes it, e.g. {"info":"text"}.
 */
public class FileMessageBean {

	private String info;

	public FileMessageBean() {
	}

	public FileMessageBean(String info) {
		this.info = info;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
