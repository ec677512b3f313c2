package com.tornenor.tongxinyuan.net;

/**
 * SOAP 请求 (JsonAsynTaskXml) 的回调: 返回的 JSON 文本, 失败时为 null
 */
public interface WebServiceListenerXml extends WebServiceListener<String> {
	void onComplete(String result);
}
