/*
 * Reads the account and password from the screen and sends them to loginService through
 * JsonAsynTaskXml. On a returnCode of "000" it stores the session data and then opens
 * MainActivity. Control runs from onCreate to the button click, then login, then the asynchronous
 * onComplete, then save. Only the SOAP call itself runs off the main thread. The static instance
 * field exposes the most recently created login screen to other code.
 */
package com.tornenor.tongxinyuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.example.tongxinyuan.util.PrefsUtils;
import com.google.gson.Gson;
import com.tornenor.niuniu.R;
import com.tornenor.tongxinyuan.entry.ListChildEntry;
import com.tornenor.tongxinyuan.entry.ListClassEntry;
import com.tornenor.tongxinyuan.entry.RoleMenuBeanList;
import com.tornenor.tongxinyuan.net.JsonAsynTaskXml;
import com.tornenor.tongxinyuan.net.WebServiceListenerXml;
import com.tornenor.tongxinyuan.sqlite.DBManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录: 账号密码交后台 loginService, 成功后保存用户信息、菜单、组织与孩子, 进入主界面
 */
public class LoginActivity extends Activity {
	/**
	 * Assigned in onCreate and never cleared here, so it points at the latest created instance.
	 */
	public static LoginActivity instance;
	private EditText et_account;
	private EditText et_password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_login);
		et_account = (EditText) findViewById(R.id.et_account);
		et_password = (EditText) findViewById(R.id.et_password);
		// Prefills the account saved by the last successful login, which save writes under the
		// same mAccounts key.
		et_account.setText(PrefsUtils.readPrefs(this, "mAccounts"));
		findViewById(R.id.btn_login).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				login();
			}
		});
	}

	private void login() {
		// Both inputs are trimmed, so input made only of spaces counts as empty and is rejected
		// below.
		final String account = et_account.getText().toString().trim();
		final String password = et_password.getText().toString().trim();
		if ("".equals(account) || "".equals(password)) {
			Toast.makeText(this, "请输入账号和密码", Toast.LENGTH_SHORT).show();
			return;
		}
		// onComplete runs on the main thread after the request, which is why it can show toasts
		// and start activities directly.
		JsonAsynTaskXml task = new JsonAsynTaskXml(new WebServiceListenerXml() {

			@Override
			public void onComplete(String result) {
				// JsonAsynTaskXml returns null only when the SOAP call threw, so this is reported
				// as a network problem rather than bad credentials.
				if (result == null) {
					Toast.makeText(LoginActivity.this, "登录失败, 请检查网络", Toast.LENGTH_SHORT).show();
					return;
				}
				try {
					JSONObject root = new JSONObject(result);
					// Any returnCode other than "000" is shown as wrong credentials; a response
					// without returnCode throws and ends in the generic failure toast below.
					if (!"000".equals(root.getString("returnCode"))) {
						Toast.makeText(LoginActivity.this, "账号或密码错误", Toast.LENGTH_SHORT).show();
						return;
					}
					// Everything is stored before MainActivity starts; a JSONException thrown
					// inside save skips the start and shows the failure toast instead.
					save(account, password, root, result);
					startActivity(new Intent(LoginActivity.this, MainActivity.class));
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
				}
			}
		}, this, true, false);
		task.setArg0("TxyCommon");
		task.setArg1("loginService");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("username", account);
		params.put("password", password);
		task.setParams(params);
		task.execute();
	}

	/**
	 * Writes the login response into three stores. Prefs receive the account, the password, six
	 * fields of the first user and the role menu. The GRADE table receives the organizations, and
	 * the child table receives the children. Gson parses the same raw text three times, once per
	 * wrapper type. An empty or missing user array throws JSONException, which the caller catches.
	 */
	private void save(String account, String password, JSONObject root, String result) throws JSONException {
		PrefsUtils.writePrefs(this, "mAccounts", account);
		PrefsUtils.writePrefs(this, "password", password);
		JSONObject user = root.getJSONArray("user").getJSONObject(0);
		String[] keys = { "TENANT_ID", "nikeName", "type", "PTITLE", "SCHOOLID", "company_name" };
		for (String key : keys) {
			// optString stores a missing key as an empty string instead of throwing, so absent
			// user fields never abort the login.
			PrefsUtils.writePrefs(this, key, user.optString(key));
		}
		Gson gson = new Gson();
		RoleMenuBeanList roleMenu = gson.fromJson(result, RoleMenuBeanList.class);
		// Keeps only the selectRoleMenu list, re-serialized to JSON text under the RoleMenu key.
		PrefsUtils.writePrefs(this, "RoleMenu", gson.toJson(roleMenu.getSelectRoleMenu()));
		ListClassEntry classes = gson.fromJson(result, ListClassEntry.class);
		DBManager.getDbInstance(this, "GRADE").insertGrade(classes.getSelectUserInfo());
		ListChildEntry children = gson.fromJson(result, ListChildEntry.class);
		DBManager.getDbInstance(this, "child").insertChild(children.getSelectUserChildInfo());
	}
}
