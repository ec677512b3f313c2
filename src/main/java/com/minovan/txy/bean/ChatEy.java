/*
 * Holds one message or conversation row as Serializable plain fields with getters and setters.
 * getText gives the one-line text shown for it: a media type maps to a fixed label, and any other
 * type reads info as JSON, taking title before info.
 */
package com.minovan.txy.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 一条消息 (T_CHAT / INFOMATION 的一行), 也是会话列表的一行
 */
public class ChatEy implements Serializable {

	/**
	 * A fixed value, so serialized copies stay readable across compatible changes to the class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * _id is the database row key, which ChatActivity uses to update a row. It is separate from
	 * id, the conversation id.
	 */
	private int _id;
	/**
	 * In ChatActivity desc1 holds "1" when a message was sent and "0" when it failed.
	 * SendLinearlayout reads desc2 "0" as a picture that is still uploading.
	 */
	private String id, name, type, info, time, user, nikeName, micTime, desc1, desc2, desc3, desc4, desc5, desc6, desc7, desc8, desc9, desc10;
	/** ISDELETE: "0" 已删除 */
	public String delete;
	private boolean timeShow;

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getNikeName() {
		return nikeName;
	}

	public void setNikeName(String nikeName) {
		this.nikeName = nikeName;
	}

	public String getMicTime() {
		return micTime;
	}

	public void setMicTime(String micTime) {
		this.micTime = micTime;
	}

	public String getDesc1() {
		return desc1;
	}

	public void setDesc1(String desc1) {
		this.desc1 = desc1;
	}

	public String getDesc2() {
		return desc2;
	}

	public void setDesc2(String desc2) {
		this.desc2 = desc2;
	}

	public String getDesc3() {
		return desc3;
	}

	public void setDesc3(String desc3) {
		this.desc3 = desc3;
	}

	public String getDesc4() {
		return desc4;
	}

	public void setDesc4(String desc4) {
		this.desc4 = desc4;
	}

	public String getDesc5() {
		return desc5;
	}

	public void setDesc5(String desc5) {
		this.desc5 = desc5;
	}

	public String getDesc6() {
		return desc6;
	}

	public void setDesc6(String desc6) {
		this.desc6 = desc6;
	}

	public String getDesc7() {
		return desc7;
	}

	public void setDesc7(String desc7) {
		this.desc7 = desc7;
	}

	public String getDesc8() {
		return desc8;
	}

	public void setDesc8(String desc8) {
		this.desc8 = desc8;
	}

	public String getDesc9() {
		return desc9;
	}

	public void setDesc9(String desc9) {
		this.desc9 = desc9;
	}

	public String getDesc10() {
		return desc10;
	}

	public void setDesc10(String desc10) {
		this.desc10 = desc10;
	}

	public boolean isTimeShow() {
		return timeShow;
	}

	public void setTimeShow(boolean timeShow) {
		this.timeShow = timeShow;
	}

	/** 消息的文字: 按类型给出图片/语音/文件/视频, 否则取 INFO 的 title 或 info */
	public String getText() {
		// Type codes are compared as strings, so a null type falls through to the info text.
		if ("1000".equals(type) || "10000".equals(type)) {
			return "[图片]";
		} else if ("3".equals(type) || "4".equals(type)) {
			return "[语音]";
		} else if ("30000".equals(type)) {
			return "[文件]";
		} else if ("5".equals(type)) {
			return "[视频]";
		}
		// A missing info gives an empty string, never null.
		if (info == null) {
			return "";
		}
		try {
			JSONObject json = new JSONObject(info);
			// JSON with neither key gives "" through optString.
			return json.has("title") ? json.getString("title") : json.optString("info");
		} catch (Exception e) {
			// Info that is not JSON is shown as it is, for example "hello".
			return info;
		}
	}
}
