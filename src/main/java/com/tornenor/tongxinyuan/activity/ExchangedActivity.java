/*
 * Shows the 童豆 count handed over by the launching intent, then loads the detail rows from the
 * backend into a list. onCreate binds a TDDetailAdapter to the ListView first. It then starts a
 * JsonAsynTaskXml call to selectCreditDetailService under TxyCommon for the saved account. When
 * the JSON arrives on the main thread, each element of the selectCreditDetail array becomes a
 * string map, and the whole list goes to the adapter in one call.
 */
package com.tornenor.tongxinyuan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tongxinyuan.util.PrefsUtils;
import com.tornenor.niuniu.R;
import com.tornenor.tongxinyuan.adapter.TDDetailAdapter;
import com.tornenor.tongxinyuan.net.JsonAsynTaskXml;
import com.tornenor.tongxinyuan.net.WebServiceListenerXml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 童豆: 当前童豆数与收支明细
 */
public class ExchangedActivity extends Activity {
	private TDDetailAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchanged);
		TextView tv_tongdou = (TextView) findViewById(R.id.tv_tongdou);
		tv_tongdou.setText(getIntent().getStringExtra("TongDou"));
		ListView lv_tddetail = (ListView) findViewById(R.id.lv_tddetail);
		adapter = new TDDetailAdapter(this);
		lv_tddetail.setAdapter(adapter);
		// The two flags request a progress dialog that the user cannot cancel with back.
		JsonAsynTaskXml task = new JsonAsynTaskXml(new WebServiceListenerXml() {

			@Override
			public void onComplete(String result) {
				// null means the SOAP call failed, so the list just keeps whatever it showed
				// before.
				if (result == null) {
					return;
				}
				try {
					JSONArray rows = new JSONObject(result).getJSONArray("selectCreditDetail");
					List<HashMap<String, String>> lists = new ArrayList<HashMap<String, String>>();
					for (int i = 0; i < rows.length(); i++) {
						JSONObject row = rows.getJSONObject(i);
						HashMap<String, String> hm = new HashMap<String, String>();
						// Copies every key of the row, so the adapter receives whatever columns
						// the server sent without a fixed schema.
						for (Iterator<String> keys = row.keys(); keys.hasNext();) {
							String key = keys.next();
							hm.put(key, row.getString(key));
						}
						lists.add(hm);
					}
					// Happens only if every row parsed; one bad row drops the whole update through
					// the catch below.
					adapter.setLists(lists);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, this, true, false);
		task.setArg0("TxyCommon");
		task.setArg1("selectCreditDetailService");
		HashMap<String, String> params = new HashMap<String, String>();
		// The account saved by login under mAccounts selects whose details are returned.
		params.put("username", PrefsUtils.readPrefs(this, "mAccounts"));
		task.setParams(params);
		task.execute();
	}
}
