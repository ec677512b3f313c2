/*
 * onCreate sets up the title bar, the list and the add button, then calls getRecipes. getRecipes
 * sends the tenant and school ids to the TxyCommon service and, on a "000" returnCode, maps the
 * selectRecipes array to RecipesBean rows for the one adapter. A return from EditFoodActivity with
 * request code 1 runs the query again, so the list follows edits.
 */
package com.minovan.txy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tongxinyuan.util.PrefsUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minovan.txy.bean.RecipesBean;
import com.tornenor.niuniu.R;
import com.tornenor.tongxinyuan.adapter.RecipesAdapter;
import com.tornenor.tongxinyuan.net.JsonAsynTaskXml;
import com.tornenor.tongxinyuan.net.WebServiceListenerXml;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每周食谱: the school's recipes from selectRecipesService, shown by RecipesAdapter. The extra
 * "add" shows the add button (opens EditFoodActivity for a new dish).
 */
public class RecipesActivity extends Activity implements View.OnClickListener {
	/**
	 * Created once in onCreate. Each successful reply refills it through setList.
	 */
	private RecipesAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recipes);
		((TextView) findViewById(R.id.tv_title_name)).setText("每周食谱");
		findViewById(R.id.tv_logo).setOnClickListener(this);
		View add = findViewById(R.id.tab_add);
		// The button is shown when the extra is absent, because the default is true.
		add.setVisibility(getIntent().getBooleanExtra("add", true) ? View.VISIBLE : View.GONE);
		add.setOnClickListener(this);
		ListView lv_recipes = (ListView) findViewById(R.id.lv_recipes);
		lv_recipes.setEmptyView(findViewById(R.id.tv_no_data));
		// The stored "type" preference is passed to the adapter; an unset value arrives as "".
		adapter = new RecipesAdapter(this, PrefsUtils.readPrefs(this, "type"));
		lv_recipes.setAdapter(adapter);
		getRecipes();
	}

	private void getRecipes() {
		JsonAsynTaskXml task = new JsonAsynTaskXml(new WebServiceListenerXml() {
			@Override
			public void onComplete(String result) {
				// On a null result, or a returnCode other than "000", the list keeps what it
				// shows.
				if (result != null) {
					try {
						JSONObject root = new JSONObject(result);
						if ("000".equals(root.getString("returnCode"))) {
							// The array is turned back into a string so Gson can map its
							// upper-case keys onto RecipesBean's fields of the same names.
							List<RecipesBean> list = new Gson().fromJson(root.getJSONArray("selectRecipes").toString(),
									new TypeToken<List<RecipesBean>>() {}.getType());
							adapter.setList(list);
						}
					} catch (JSONException e) {
						// A reply without returnCode or selectRecipes ends here and leaves the
						// list unchanged.
						e.printStackTrace();
					}
				}
			}
		}, this, true, false);
		task.setArg0("TxyCommon");
		task.setArg1("selectRecipesService");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("tenantId", PrefsUtils.readPrefs(this, "TENANT_ID"));
		// SCHOOLID may hold several comma-separated ids, and only the first is sent: "12,15" sends
		// "12". An unset value sends "", because split keeps one empty element.
		params.put("schoolId", PrefsUtils.readPrefs(this, "SCHOOLID").split(",")[0]);
		task.setParams(params);
		task.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RecipesAdapter opens EditFoodActivity with request code 1: reload what it changed.
		if (requestCode == 1) {
			getRecipes();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tab_add) {
			// Request code 1 links this return to the reload in onActivityResult.
			startActivityForResult(new Intent(this, EditFoodActivity.class), 1);
		} else {
			// Any other click, which is only the title bar's tv_logo, closes the screen.
			finish();
		}
	}
}
