/*
 * Builds a SOAP header element that holds the account, and a URL-encoded account:base64(password)
 * token; both are static helpers with no shared state.
 */
package com.tornenor.tongxinyuan.net;

import android.util.Base64;

import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * SOAP 请求头 (账号) 与积分商城的登录令牌
 */
public class SoapHeader {
	public static final String NAMESPACE = "http://service.example/";

	public static Element[] getElement(String account) {
		Element auth = new Element().createElement(NAMESPACE, "auth");
		Element user = new Element().createElement(NAMESPACE, "account");
		// A null account becomes an empty text node rather than a missing child element.
		user.addChild(Node.TEXT, account == null ? "" : account);
		auth.addChild(Node.ELEMENT, user);
		return new Element[] { auth };
	}

	/** URL 编码的令牌: 账号 + ":" + base64(密码) */
	public static String decode(String account, String password) throws UnsupportedEncodingException {
		// Example: account a and password pw give a:cHc=, which URLEncoder turns into a%3AcHc%3D;
		// base64 + and / likewise become %2B and %2F.
		String token = account + ":" + Base64.encodeToString(password.getBytes("utf-8"), Base64.NO_WRAP);
		return URLEncoder.encode(token, "utf-8");
	}
}
