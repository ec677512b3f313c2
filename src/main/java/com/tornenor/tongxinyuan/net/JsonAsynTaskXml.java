/*
 * Builds one SOAP call to the backend's execute operation from the module, service and parameter
 * map set before execute(). It runs the call off the main thread and hands the response text to
 * the listener. When requested, a progress dialog opens in onPreExecute and closes in
 * onPostExecute before the listener runs. Every call carries a SOAP header built from the saved
 * mAccounts value.
 */
package com.tornenor.tongxinyuan.net;

import android.app.ProgressDialog;
import android.content.Context;

import com.example.tongxinyuan.util.PrefsUtils;
import com.tornenor.tongxinyuan.application.Constants;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.HashMap;
import java.util.Map;

/**
 * 调用后台 execute 服务: arg0 模块, arg1 服务, arg2 "key=value;" 参数, arg3 "json"; 返回 JSON 文本, 失败为 null
 */
public class JsonAsynTaskXml extends JsonAsynTask<Void, Void, String> {
	public static final String NAMESPACE = "http://service.example/";
	private String arg0;
	private String arg1;
	/**
	 * Starts empty, so a task without setParams sends no parameters.
	 */
	private HashMap<String, String> params = new HashMap<String, String>();
	private boolean showProgress;
	private boolean cancelable;
	private ProgressDialog progressDialog;

	public JsonAsynTaskXml(WebServiceListenerXml listener, Context context, boolean showProgress, boolean cancelable) {
		super(listener, context);
		this.showProgress = showProgress;
		this.cancelable = cancelable;
	}

	public void setArg0(String arg0) {
		this.arg0 = arg0;
	}

	public void setArg1(String arg1) {
		this.arg1 = arg1;
	}

	public void setParams(HashMap<String, String> params) {
		this.params = params;
	}

	@Override
	protected void onPreExecute() {
		if (showProgress) {
			// With cancelable true, back closes only the dialog; the task keeps running and still
			// reports its result.
			progressDialog = ProgressDialog.show(context, null, "加载中...", true, cancelable);
		}
	}

	@Override
	protected String doInBackground(Void... v) {
		StringBuilder arg2 = new StringBuilder();
		// For example, {username=u, password=p} gives "username=u;password=p;" in HashMap order,
		// which is unspecified. A null value gives "username=;".
		for (Map.Entry<String, String> entry : params.entrySet()) {
			arg2.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue()).append(';');
		}
		SoapObject request = new SoapObject(NAMESPACE, "execute");
		request.addProperty("arg0", arg0);
		request.addProperty("arg1", arg1);
		request.addProperty("arg2", arg2.toString());
		request.addProperty("arg3", "json");
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
		envelope.bodyOut = request;
		envelope.headerOut = SoapHeader.getElement(PrefsUtils.readPrefs(context, "mAccounts"));
		try {
			// Any failure, such as an unreachable server or a SOAP fault from getResponse, is
			// caught and becomes null for the listener.
			new HttpTransportSE(Constants.endPoint).call(null, envelope);
			return envelope.getResponse().toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		// The dialog closes before the listener runs, so a listener that starts another screen
		// does so with no dialog showing.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onPostExecute(result);
	}
}
