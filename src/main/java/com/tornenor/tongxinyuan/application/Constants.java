/*
 * Holds the server settings and builds every backend URL from host and port, so changing those two
 * fields moves all endpoints together. It also holds broadcast action names, notification ids and
 * the single mutable flag isLogin.
 */
package com.tornenor.tongxinyuan.application;

/**
 * 全局配置: 服务器地址, 广播, 通知 id
 */
public class Constants {
	/** 本应用访问的所有服务器都在这台主机上 */
	public static final String host = "127.0.0.1";
	/** 后台 (SOAP) 端口 */
	public static final int port = 8088;
	/** XMPP 端口 */
	public static final int xmppPort = 5222;
	/** XMPP 账号的域名 */
	public static final String openfireIp = "localhost";

	public static final String server = "http://" + host + ":" + port;
	public static final String endPoint = server + "/txy/service";
	public static final String headicon = server + "/headicon/";
	public static final String studentPicDownLoad = server + "/studentpic/";
	public static final String imageGrowPath = server + "/grow/";
	public static final String PicturePath = server + "/picture/";
	public static final String vedioPicPath = server + "/vedio";
	public static final String baby = server + "/baby";
	public static final String mallurl = server + "/mall?token=";

	/** 新消息广播 */
	public static final String message = "android.intent.action.tongxinyuan.message";
	/** 待办广播 */
	public static final String todomessage = "android.intent.action.tongxinyuan.todomessage";

	/**
	 * The ids are distinct, so posting with one never replaces a notification posted under
	 * another.
	 */
	public static final int notification_id = 1;
	public static final int notification_id_ss = 2;
	public static final int notification_id_zx = 3;
	public static final int notification_id_gr = 4;

	/** XMPP 是否已登录 */
	public static boolean isLogin = false;
}
