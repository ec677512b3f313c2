/*
 * Lets a teacher pick an organization from the local GRADE database, load its honor list from the
 * SOAP service, tick students without a rating and award them a number of stars. initData picks
 * the top level that has rows and sets type. initView loads the first entry's students, and the
 * popup drills down through types 1, 2 and 3, caching each upper list for the back entry.
 * StudentInfoThread posts message 8001 to handler, which builds a fresh HonorAdapter on the main
 * thread. bt_ok checks the ticks and stars, then TeacherHonorAsynTask sends them and lisener
 * reloads the list on success.
 */
package com.tornenor.tongxinyuan.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tongxinyuan.util.DateUtil;
import com.example.tongxinyuan.util.PopupHelperUtil;
import com.example.tongxinyuan.util.PrefsUtils;
import com.example.tongxinyuan.view.NoScrollGridView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tornenor.niuniu.R;
import com.tornenor.tongxinyuan.adapter.ClassAdapter;
import com.tornenor.tongxinyuan.application.Constants;
import com.tornenor.tongxinyuan.application.ProjectApplication;
import com.tornenor.tongxinyuan.entry.ClassEntry;
import com.tornenor.tongxinyuan.entry.ListHonorEntry;
import com.tornenor.tongxinyuan.entry.StudentEntry;
import com.tornenor.tongxinyuan.net.JsonAsynTask;
import com.tornenor.tongxinyuan.net.SoapHeader;
import com.tornenor.tongxinyuan.net.WebServiceListener;
import com.tornenor.tongxinyuan.sqlite.DBManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 老师发宝贝
 */
public class TeacherHonorActivity extends Activity implements
		AdapterView.OnItemClickListener, View.OnClickListener {
	public static final String MSG = "TeacherHonorActivity";
	private Button spinner;
	private TextView tab_title_name;
	private NoScrollGridView gv_honor;
	private ListView lv_class;
	private ArrayList<ClassEntry> listClassEntry;
	private ClassAdapter classAdapter;
	/**
	 * Records which level listClassEntry currently holds: "1" for the query the code labels
	 * school, "2" for grade, "3" for class; the popup handler branches on it.
	 */
	private String type = "1";
	private ImageView iv_down;
	/**
	 * arrayListClass and arrayListSchool are copies of an upper level taken on the first
	 * drill-down and restored when the back entry is picked; they are filled only while empty, so
	 * a second drill-down does not overwrite them.
	 */
	private ArrayList<ClassEntry> arrayListClass;
	private ArrayList<ClassEntry> arrayListSchool;
	 /**
	  * Last parsed honor response, written by StudentInfoThread from its background thread.
	  */
	 public ListHonorEntry fromJson;
	private String mAccounts;
	private String TENANT_ID;
	private RatingBar roomRatingBar;
	private Button bt_ok;
	private ListHonorEntry listStudentEntry;
	private HonorAdapter honorAdapter;
	/**
	 * Organization whose students are shown; TeacherHonorAsynTask sends it as the class id, and
	 * lisener reuses it for the reload after a successful award.
	 */
	private String org_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 // Account and tenant are read first because the student load started from initView and
		 // the photo URLs built in HonorAdapter both use them.
		 mAccounts = PrefsUtils.readPrefs(this, "mAccounts");
		ProjectApplication.activitys.add(this);
		TENANT_ID = PrefsUtils.readPrefs(this, "TENANT_ID");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_honor);
		// initData must run before initView, which reads listClassEntry; initLisener comes last
		// because the views it binds are only looked up in initView.
		initData();
		initView();
		initLisener();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ProjectApplication.activitys.remove(this);
	}

	/**
	 * Fills listClassEntry with the highest level that has rows: school rows if any, else grade
	 * rows, else class rows, which may be empty. Example: no 1010 rows and two 1011 rows give type
	 * "2" and a two-entry list.
	 */
	private void initData() {
		arrayListSchool = new ArrayList<ClassEntry>();
		arrayListClass = new ArrayList<ClassEntry>();
		// 从数据库读学校信息
		DBManager dbManager = DBManager.getDbInstance(getApplicationContext(),
				"GRADE");
		// 学校
		ArrayList<ClassEntry> schools = dbManager.queryGradeType("1010");
		if (schools.size() == 0) {
			// 年级
			ArrayList<ClassEntry> gradges = dbManager.queryGradeType("1011");
			if (gradges.size() == 0) {
				// 班级
				type = "3";
				ArrayList<ClassEntry> classs = dbManager.queryGradeType("1012");
				listClassEntry = new ArrayList<ClassEntry>();
				listClassEntry.addAll(classs);

			} else {
				type = "2";
				listClassEntry = new ArrayList<ClassEntry>();
				listClassEntry.addAll(gradges);
			}
		} else {
			type = "1";
			listClassEntry = new ArrayList<ClassEntry>();
			listClassEntry.addAll(schools);
		}
	}

	private void initLisener() {
		gv_honor.setOnItemClickListener(this);
		spinner.setOnClickListener(this);
		findViewById(R.id.tv_logo).setOnClickListener(this);
		bt_ok.setOnClickListener(this);
	}

	private void initView() {
		iv_down = (ImageView) findViewById(R.id.iv_down);
		spinner = (Button) findViewById(R.id.bt_appellation);
		// With no organizations there is nothing to choose, so the chooser and its arrow are
		// hidden and no student load starts.
		if (listClassEntry.size()==0) {
			spinner.setVisibility(View.GONE);
			iv_down.setVisibility(View.GONE);
		}
		roomRatingBar = (RatingBar) findViewById(R.id.roomRatingBar);
		bt_ok = (Button) findViewById(R.id.bt_ok);
		tab_title_name = (TextView) findViewById(R.id.tv_title_name);
		tab_title_name.setText("宝贝荣誉榜");
		gv_honor = (NoScrollGridView) findViewById(R.id.gv_honor);
		gv_honor.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The first entry's students load at once, and org_id is set to that entry, so a submit
		// works without opening the chooser.
		if (listClassEntry.size()!=0) {
			getStudentInfo(listClassEntry.get(0).getORG_ID());
			spinner.setText(listClassEntry.get(0).getORG_NAME());
			org_id = listClassEntry.get(0).getORG_ID();
		}
	
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Indexes the list the grid is showing; a later load may already have replaced fromJson.
		StudentEntry honorEntry = honorAdapter.getLists().get(position);
		// Each tap toggles the tapped entry's own tick. Only entries with an empty JL_LEVEL respond;
		// rated students stay unselectable.
		if (!honorEntry.isCheck()) {
			if ("".equals(honorEntry.getJL_LEVEL())) {
				honorEntry.setCheck(true);
				honorEntry.setShow(true);
			}
		} else {
			if ("".equals(honorEntry.getJL_LEVEL())) {
				honorEntry.setCheck(false);
				honorEntry.setShow(false);
			}
		}

		// Forces the grid to redraw, so getView re-reads each entry's isShow and isCheck.
		honorAdapter.notifyDataSetInvalidated();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tv_logo:
			finish();
			break;
		case R.id.bt_ok:

			// honorAdapter is null before the first load and after a failed one, so the button
			// then does nothing.
			if (honorAdapter != null) {
				int index = 0;
				for (int i = 0; i < honorAdapter.getLists().size(); i++) {
					if (honorAdapter.getLists().get(i).isCheck()) {
						index++;
					}
				}
				if (index != 0) {
					// Stars are truncated to an int: a rating of 0.5 becomes 0 and is refused with
					// the toast, while 2.5 becomes 2.
					int rating = (int) roomRatingBar.getRating();
					if ("0".equals(rating + "")) {
						Toast.makeText(getApplicationContext(), "至少选择一朵小红花",
								Toast.LENGTH_SHORT).show();
					} else {
						TeacherHonorAsynTask mTask = new TeacherHonorAsynTask(
								lisener);
						mTask.execute("");
					}

				} else {
					Toast.makeText(getApplicationContext(), "没有选择学生!",
							Toast.LENGTH_SHORT).show();
				}
			}

			break;
		case R.id.bt_appellation:
			// A new popup and ClassAdapter are built on each click, but the adapter wraps
			// listClassEntry itself. The in-place clear and addAll below therefore show up after
			// notifyDataSetChanged.
			final PopupWindow window = PopupHelperUtil
					.newBasicPopupWindow(this);
			final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View popupView = inflater.inflate(R.layout.popup, null);
			classAdapter = new ClassAdapter(this, listClassEntry);
			lv_class = (ListView) popupView.findViewById(R.id.lv_class);
			lv_class.setAdapter(classAdapter);
			lv_class.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					DBManager dbManager = DBManager.getDbInstance(
							getApplicationContext(), "GRADE");

					// 学校
					if ("1".equals(type)) {
						ClassEntry item = (ClassEntry) classAdapter
								.getItem(position);
						ArrayList<ClassEntry> queryDesc = dbManager
								.queryDesc1(item.getORG_ID());
						// The school list is cached only the first time. listClassEntry then
						// becomes a back entry followed by the chosen school's children from
						// queryDesc1. Example: a school with 3 grades gives 4 entries, and the
						// spinner shows the first grade at index 1.
						if (arrayListSchool.size() == 0) {
							arrayListSchool.addAll(listClassEntry);
						}
						listClassEntry.clear();

						// The back entry has only a name and no ORG_ID; later taps recognize it by
						// matching that name.
						ClassEntry classEntry = new ClassEntry();
						classEntry.setORG_NAME("返回上一级");
						listClassEntry.add(classEntry);
						listClassEntry.addAll(queryDesc);
						if (listClassEntry.size() != 1) {
							spinner.setText(listClassEntry.get(1).getORG_NAME());
						} else {
							spinner.setText("返回上一级");
						}

						classAdapter.notifyDataSetChanged();
						type = "2";

					} else if ("2".equals(type)) {
						// 年级
						if (listClassEntry.get(position).getORG_NAME()
								.equals("返回上一级")) {
							// Going back from grades restores the cached school list and returns
							// to type "1".
							listClassEntry.clear();
							listClassEntry.addAll(arrayListSchool);
							// the cached grade list belongs to the school just left
							arrayListClass.clear();
							spinner.setText(listClassEntry.get(0).getORG_NAME());
							classAdapter.notifyDataSetChanged();
							type = "1";

						} else {

							ClassEntry item = (ClassEntry) classAdapter
									.getItem(position);
							ArrayList<ClassEntry> queryDesc = dbManager
									.queryDesc1(item.getORG_ID());
							// The grade list is cached once before it is replaced by the chosen
							// grade's classes. When it was reached from a school, the cached copy
							// still starts with the back entry.
							if (arrayListClass.size() == 0) {
								arrayListClass.addAll(listClassEntry);
							}
							listClassEntry.clear();
							ClassEntry classEntry = new ClassEntry();
							classEntry.setORG_NAME("返回上一级");
							listClassEntry.add(classEntry);
							listClassEntry.addAll(queryDesc);

							if (listClassEntry.size() != 1) {
								spinner.setText(listClassEntry.get(1)
										.getORG_NAME());
							} else {
								spinner.setText("返回上一级");
							}

							classAdapter.notifyDataSetChanged();
							type = "3";

						}
					} else if ("3".equals(type)) {
						if (listClassEntry.get(position).getORG_NAME()
								.equals("返回上一级")) {
							// Going back from classes restores the cached grade list. After a
							// school drill-down that list starts with the back entry, so index 1
							// is its first grade.
							listClassEntry.clear();
							listClassEntry.addAll(arrayListClass);
							spinner.setText(listClassEntry.get(1).getORG_NAME());
							classAdapter.notifyDataSetChanged();
							type = "2";
						} else {

							ClassEntry item = (ClassEntry) classAdapter
									.getItem(position);
							// Only choosing a class closes the popup; that class becomes org_id
							// and its students load. Every other choice keeps the popup open for
							// the next level.
							org_id = item.getORG_ID();
							getStudentInfo(item.getORG_ID());
							spinner.setText(item.getORG_NAME());
							window.dismiss();
						}

					}
				}
			});
			window.setContentView(popupView);
			// The popup drops 20 px below the chooser when the chooser's top lies in the upper
			// half of the display; otherwise PopupHelperUtil.showLikeQuickAction places it.
			// Example: on a 1920 px tall display, a chooser at y 300 is under 960 and drops down.
			int totalHeight = getWindowManager().getDefaultDisplay()
					.getHeight();
			int[] location = new int[2];
			spinner.getLocationOnScreen(location);

			if (location[1] < totalHeight / 2.0) {
				window.setAnimationStyle(R.style.Animations_PopDownMenuRight);
				window.showAsDropDown(spinner, 0, 20);
			} else {
				PopupHelperUtil.showLikeQuickAction(window, popupView, spinner,
						getWindowManager(), 0, 0);

			}
			break;
		default:
			break;
		}

	}

	/**
	 * Each call starts a new StudentInfoThread; the grid changes only when that thread's 8001
	 * message reaches handler.
	 */
	private void getStudentInfo(String org_id) {
		 StudentInfoThread thread = new StudentInfoThread(org_id);
		 thread.start();
	
	}
	/**
	    * Loads the honor list of a class through the SOAP service.
	    */
	   class StudentInfoThread extends Thread {
		   private String orgId;
		   public StudentInfoThread(String orgId) {
			   this.orgId=orgId;
		   }
	       @Override
	       public void run() {
	           SoapObject request = new SoapObject("http://service.example/", "execute");
	           request.addProperty("arg0", "txyTeacherInfo");
	           request.addProperty("arg1", "selectHonorService");
	         
	           String stringTimeForLong = DateUtil.getStringTimeForLong(System.currentTimeMillis(), "yyyy-MM-dd");
	           // arg2 packs the query as semicolon-terminated key=value pairs:
	           // "orgid=<id>;currentDay=<today as yyyy-MM-dd>;".
	           request.addProperty("arg2", "orgid="+orgId+";currentDay="+stringTimeForLong+";");
	           request.addProperty("arg3", "json");
	           SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
	           envelope.bodyOut = request;
	           // The SOAP header is built from the account read in onCreate.
	           Element[] header = SoapHeader.getElement(mAccounts);
	           envelope.headerOut = header;
	           HttpTransportSE httpTransportSE = new HttpTransportSE(Constants.endPoint);
	           try {
	               // The blocking network call runs on this thread; only the Message is handed to
	               // the main thread.
	               httpTransportSE.call(null, envelope);
	               String infos = envelope.getResponse().toString();
	                Gson gson = new Gson();
	                // Written from the background thread. The list handed to the handler is this
	                // same object, so fromJson and honorAdapter share entries until the next load.
	                fromJson = gson.fromJson(infos,
	                        ListHonorEntry.class);
	                // Only return code "000" reaches the grid. Any other code, an empty body, or an
	                // IO or parse exception sends 8001 without a list.
	                if (fromJson != null && "000".equals(fromJson.getReturnCode())){
	                	Message obtain = Message.obtain();
	                	obtain.what=8001;
	                	obtain.obj=fromJson;
	                	handler.sendMessage(obtain);
	                	return;
	                }
	           } catch (IOException e) {
	               e.printStackTrace();
	           } catch (XmlPullParserException e) {
	               e.printStackTrace();
	           } catch (JsonParseException e) {
	               e.printStackTrace();
	           }
	           handler.sendEmptyMessage(8001);

	       }
	   }
	   /**
	    * Created as a field while the activity is constructed on the main thread, so handleMessage
	    * runs there and may touch the grid.
	    */
	   private Handler handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 8001:// 获取学生信息
					// A list arrives only with return code "000"; each success replaces the
					// adapter instead of updating the old one.
					if (msg.obj != null) {
						
				listStudentEntry = (ListHonorEntry) msg.obj;
			honorAdapter = new  HonorAdapter(listStudentEntry.getSelectHonor());
			gv_honor.setAdapter(honorAdapter);
				} else {
					// The students of the class picked before must not stay under the new class.
					honorAdapter = null;
					gv_honor.setAdapter(null);
					Toast.makeText(getApplicationContext(), "获取学生信息失败", Toast.LENGTH_SHORT).show();
				}
					break;

				default:
					break;
				}
			}};
	   
	   
	    class HonorAdapter  extends BaseAdapter {

		
			/**
			 * These are the StudentEntry objects from the response; onItemClick and
			 * TeacherHonorAsynTask read and flip their flags through getLists.
			 */
			private List<StudentEntry> lists;
		    private ViewHolder holder;

		    public List<StudentEntry> getLists() {
				return lists;
			}
			public HonorAdapter(List<StudentEntry> lists) {
		        this.lists = lists;
		    }

		    @Override
		    public int getCount() {
		        return lists == null ? 0 : lists.size();
		    }

		    @Override
		    public Object getItem(int position) {
		        // getItem returns null and getItemId returns 0, so callers index getLists by
		        // position instead.
		        return null;
		    }

		    @Override
		    public long getItemId(int position) {
		        return 0;
		    }

		    @Override
		    public View getView(int position, View convertView, ViewGroup parent) {

		    	// Rows are recycled, and every visibility below is set on both branches, so a
		    	// reused row keeps nothing from its previous student.
		    	if (convertView == null) {
					convertView = View.inflate(getApplicationContext(),
							R.layout.item_honor_grid, null);
					
					holder = new ViewHolder();
					holder.iv_honor = (SimpleDraweeView) convertView.findViewById(R.id.iv_honor);
					holder.tv_name =(TextView) convertView.findViewById(R.id.tv_name);
					holder.cb_check = (CheckBox) convertView.findViewById(R.id.cb_check);
					holder.roomRatingBar1 = (RatingBar) convertView.findViewById(R.id.roomRatingBar1);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
		    	// The photo URL is studentPicDownLoad + TENANT_ID + "/" + SNUMBER + ".jpg".
		    	Uri uri = Uri.parse(Constants.studentPicDownLoad+TENANT_ID+"/"+ lists.get(position).getSNUMBER()+".jpg");
				holder.iv_honor.setImageURI(uri);
				holder.tv_name.setText(lists.get(position).getSNAME());
				// A non-empty JL_LEVEL must parse as a float, or Float.parseFloat throws; an empty
				// or null value shows zero stars.
				if (!TextUtils.isEmpty(lists.get(position).getJL_LEVEL())) {
					holder.roomRatingBar1.setRating(Float.parseFloat(lists.get(position).getJL_LEVEL()));
				}else{
					holder.roomRatingBar1.setRating(0);
				}
				if (lists.get(position).isShow()) {
					holder.cb_check.setVisibility(View.VISIBLE);
					holder.cb_check.setChecked(lists.get(position).isCheck());
				}else{
					holder.cb_check.setVisibility(View.GONE);
				}
				// Rated students show their stars and never a checkbox, whatever their flags. A
				// null JL_LEVEL fails this "" test, so such a row is drawn as rated with zero
				// stars.
				if ("".equals(lists.get(position).getJL_LEVEL())){
					holder.roomRatingBar1.setVisibility(View.INVISIBLE);
				}else{
					holder.roomRatingBar1.setVisibility(View.VISIBLE);
					holder.cb_check.setVisibility(View.GONE);
					holder.cb_check.setChecked(false);
				}
		        return convertView;
		    }
		}
		static class ViewHolder {

			public SimpleDraweeView iv_honor;
			public TextView tv_name;
			public CheckBox cb_check;
			public RatingBar roomRatingBar1;

		}

		WebServiceListener<String> lisener = new WebServiceListener<String>() {

			// Success needs returnCode "000" and COLNUM "0" in the first addHonor element; a
			// missing key throws JSONException and shows the failure toast.
			@Override
			public void onComplete(String result) {
				// A null result comes from a failed call.
				if (result != null) {
					try {
						
							JSONObject jsonObject = new JSONObject(result);
							String returnCode = jsonObject.getString("returnCode");
							if ("000".equals(returnCode)) {
								JSONArray delete = jsonObject.getJSONArray("addHonor");
								JSONObject deleteObject = (JSONObject) delete.get(0);
								String colnum = deleteObject.getString("COLNUM");
								if ("0".equals(colnum)) {
									Toast.makeText(getApplicationContext(), "添加成功 !", Toast.LENGTH_SHORT).show();
									
									// Reloads the current organization's list, so the grid
									// reflects the server's data after the award.
									getStudentInfo(org_id);
								}else{
									Toast.makeText(getApplicationContext(), "添加失败 !", Toast.LENGTH_SHORT).show();
								}
							
								
								
								} else {
									Toast.makeText(getApplicationContext(), "添加失败 !", Toast.LENGTH_SHORT).show();
								}
						
					}catch(JSONException e ){
						Toast.makeText(getApplicationContext(), "添加失败 !", Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}
					} else {
						Toast.makeText(getApplicationContext(), "添加失败 !", Toast.LENGTH_SHORT).show();
					}
				}

			};
			/**
			 * Sends the award through addHonorService; the result goes to the listener handed to
			 * JsonAsynTask.
			 */
			private class TeacherHonorAsynTask extends JsonAsynTask<String, Void,String>{
				private static final String TAG = "TeacherHonorAsynTask";

				public TeacherHonorAsynTask(WebServiceListener<String> lisener) {
					super(lisener, TeacherHonorActivity.this);
				}

				@Override
				protected String doInBackground(String... params) {
					String sNumbers = "";
					 String stringTimeForLong = DateUtil
								.getStringTimeForLong(System.currentTimeMillis(),
										"yyyy-MM-dd");
					String tenant_id = PrefsUtils.readPrefs(getApplicationContext(), "TENANT_ID");
					String username = PrefsUtils
							.readPrefs(TeacherHonorActivity.this, "mAccounts");
					int numStars =(int) roomRatingBar.getRating();
					// Collects the SNUMBERs of ticked entries followed by commas, then drops the
					// last comma: ticked S1 and S3 give "S1,S3," and then "S1,S3". The step relies
					// on onClick starting this task only when at least one entry is ticked, and
					// ticking always sets isShow as well.
					for (int i = 0; i < honorAdapter.getLists().size(); i++) {
						if (honorAdapter.getLists().get(i).isCheck()&&honorAdapter.getLists().get(i).isShow()) {
							sNumbers = sNumbers + honorAdapter.getLists().get(i).getSNUMBER() + ",";
						}
				
					}
					sNumbers = sNumbers.substring(0, sNumbers.length() - 1);
		            SoapObject request = new SoapObject("http://service.example/", "execute");
		            request.addProperty("arg0", "txyTeacherInfo");
		            request.addProperty("arg1", "addHonorService");
		            // The keys are sent as written; jllevel is the star count truncated to an int,
		            // the same value onClick checked.
		            request.addProperty("arg2", "ofusernames="+sNumbers+";calssid="+org_id+";currentday="+stringTimeForLong+";tenantid="+tenant_id+";createuser="+username+";jllevel="+numStars+";");
		            request.addProperty("arg3", "json");
		            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
		            envelope.bodyOut = request;
		            Element[] header = SoapHeader.getElement(mAccounts);
		            envelope.headerOut = header;
		            HttpTransportSE httpTransportSE = new HttpTransportSE(Constants.endPoint);
		            try {
		                httpTransportSE.call(null, envelope);
		                String result = envelope.getResponse().toString();
		                return result;
		            } catch (IOException e) {
		                e.printStackTrace();
		            } catch (XmlPullParserException e) {
		                e.printStackTrace();
		            }
					// Null here signals the failed call; lisener shows the failure toast for it.
					return null;
				}
				
			}
			
	   
}
