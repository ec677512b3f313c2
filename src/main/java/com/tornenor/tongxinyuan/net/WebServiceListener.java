package com.tornenor.tongxinyuan.net;

/**
 * 网络请求结果回调, 在主线程调用; 请求失败时 result 为 null
 */
public interface WebServiceListener<T> {
	void onComplete(T result);
}
