/*
 * Runs the app's tabbed home screen, where a radio group switches among a conversation list, an
 * applications grid, an expandable contact list and a personal panel through setList. The
 * conversation list is rebuilt in place by setRadioButton from several local database tables,
 * sorted by ShortMessage, and then given an in-memory to-do row whose count comes from a
 * web-service call. Receivers registered in onCreate and unregistered in onDestroy turn network,
 * login, presence and message events into codes sent to the shared handler. Code 100 rebuilds the
 * list, 8 starts pinging, 9 deletes offline messages and 10000 follows a reconnect. ChatService
 * gets a Messenger over that handler so it can report login results back through the same codes.
 */
package com.tornenor.tongxinyuan.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.baoyz.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener;
import com.baoyz.swipemenulistview.SwipeMenuListView.OnSwipeListener;
import com.example.tongxinyuan.util.DeviceUtils;
import com.example.tongxinyuan.util.FileUtils;
import com.example.tongxinyuan.util.LogUtils;
import com.example.tongxinyuan.util.NetworkUtils;
import com.example.tongxinyuan.util.PrefsUtils;
import com.example.tongxinyuan.util.StringUtilsTxy;
import com.example.tongxinyuan.util.TopActivity;
import com.example.tongxinyuan.view.NoScrollGridView;
import com.example.tongxinyuan.view.PinnedHeaderExpandableListView;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.myasmack.MyRoster;
import com.tornenor.niuniu.R;
import com.tornenor.tongxinyuan.adapter.ChatAdapter;
import com.tornenor.tongxinyuan.adapter.ExContactAdapter;
import com.tornenor.tongxinyuan.adapter.WorkAdapter;
import com.tornenor.tongxinyuan.adapter.WorkAdapter.Assistant;
import com.tornenor.tongxinyuan.application.Constants;
import com.tornenor.tongxinyuan.application.ProjectApplication;
import com.tornenor.tongxinyuan.dialog.DialogFactory;
import com.tornenor.tongxinyuan.entry.ChildEntry;
import com.tornenor.tongxinyuan.entry.SelectPictureBean;
import com.tornenor.tongxinyuan.net.JsonAsynTaskXml;
import com.tornenor.tongxinyuan.net.SoapHeader;
import com.tornenor.tongxinyuan.net.WebServiceListenerXml;
import com.tornenor.tongxinyuan.service.ChatService;
import com.tornenor.tongxinyuan.service.PacketWriterBroast;
import com.tornenor.tongxinyuan.service.SaveOfflineMessageService;
import com.tornenor.tongxinyuan.sqlite.DBConst;
import com.tornenor.tongxinyuan.sqlite.DBManager;
import com.tornenor.tongxinyuan.xmpp.XmppConnection;
import com.minovan.txy.activity.BabyCourseListActivity;
import com.minovan.txy.activity.FamilyNumberListActivity;
import com.minovan.txy.activity.RecipesActivity;
import com.minovan.txy.activity.SearchActivity;
import com.minovan.txy.activity.VideoListActivity;
import com.minovan.txy.activity.WebViewActivity;
import com.minovan.txy.alipay.MoneyBagActivity;
import com.minovan.txy.alipay.OrderListActivity;
import com.minovan.txy.bean.ChatEy;
import com.minovan.txy.bean.ContactBean;
import com.minovan.txy.bean.ContactGroupBean;
import com.minovan.txy.flake.DvAppUtil;
import com.minovan.txy.utils.ToastAlone;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.jivesoftware.smack.XMPPConnection;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity{

	protected static final String TAG = "MainActivity";
	/**
	 * Repeat period of the ChatService alarm in getAlarmManger, in milliseconds: 1000 * 60 =
	 * 60,000, one minute.
	 */
	private static final int INTERVAL = 1000 * 60;  
	/**
	 * Index of the visible tab: 0 for the conversation list, 1 for the work or niuniu tab, 2 for
	 * contacts and 3 for the personal panel. It is also used as the child index into rg_tag.
	 * setRadioButton rebuilds only while it is 0, and offline message ids are passed on only while
	 * it is 0.
	 */
	private int TAG_NUM;
	private RadioGroup rg_tag;
	private SwipeMenuListView lv_chat;
	private ChatAdapter chatAdapter;
	private ExContactAdapter contactsAdapter;
	private PinnedHeaderExpandableListView lv_contacts;
	/**
	 * Backs ChatAdapter. setRadioButton clears and refills this same instance, and
	 * relaodMenuCreator builds each new adapter over it, so the field must keep pointing at one
	 * list.
	 */
	private List<ChatEy> chatMessageList = new ArrayList<ChatEy>();
	private NoScrollGridView lv_work;
	private WorkAdapter workAdapter;
	private TextView tab_add;
	private LinearLayout rr_me;
	private RelativeLayout rr_persion_info;
	private TextView tv_name;
	private String TENANT_ID;
	private String mAccounts;
	private String mPassword;
	private ImageView iv_meicon;
	private SimpleDraweeView set_userimage;
	private RelativeLayout rr_add_account;
	private RelativeLayout rr_main_set;
	private RelativeLayout rr_money_mall;
	/**
	 * Number of auto-login retries made by handler case 2; the retries stop once it reaches 5.
	 */
	private int loginTimes = 0;
	private  ChatEy chatEy  = null;
	private RelativeLayout rr_sign;
	private TextView tv_sign_in;
	private RelativeLayout rr_money_bag;
	private RelativeLayout rr_orderlist;
	private TextView tv_persion_credit;
	private RelativeLayout rr_dou;
	private RelativeLayout rr_root;
	private String nikeName;
	private TextView v_set_line;
	private String PTitle;
	private String niuniu;
	/**
	 * True until the first handler 10000 message. The reconnect that follows startup therefore
	 * skips the offline-message fetch, and every later reconnect performs it.
	 */
	private boolean loginoffline = true;
	private EditText et_search;
	private ImageView iv_application_pic;
	private TextView tv_app_add;
	/**
	 * Kept in a field so relaodMenuCreator can attach it again to every rebuilt adapter.
	 */
	private SwipeMenuCreator creator;
	private TextView tv_no_data;
	private ImageView iv_roacte;
	private LinearLayout ll_search;
	private TextView tv_title_name;
	/**
	 * Runs only while NetworkUtils reports a network. The screen-on branch does nothing. On unlock
	 * (USER_PRESENT) it posts code 8 after one second, which starts the ping manager if an account
	 * is stored.
	 */
	BroadcastReceiver screenBroadcastReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			boolean networkStatus = NetworkUtils.checkNet(MainActivity.this);
			if (networkStatus) {
				String action = intent.getAction();
				if (Intent.ACTION_SCREEN_ON.equals(action)) { 
					
				} else if (Intent.ACTION_USER_PRESENT.equals(action)) { 
					handler.sendEmptyMessageDelayed(8, 1000);
					
				}
			}
		}
	};
	BroadcastReceiver offlineCastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String offlineMessages = intent
					.getStringExtra("offlineMeseagelist");
			// Offline message ids are forwarded only while the conversation tab is showing and the
			// adapter exists; at any other time the broadcast is dropped.
			if (TAG_NUM == 0&&chatAdapter != null) {
				Message msg = Message.obtain();
				msg.obj = offlineMessages;
				// Code 9 sends the ids to the server for deletion if the string is non-empty, then
				// rebuilds the list and its adapter.
				msg.what = 9;
				handler.sendMessage(msg);
			}
		}
	};
	BroadcastReceiver dissolutionrecBroastCastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Reacts only when TopActivity reports this screen as the top activity. The "subject"
			// extra is parsed as JSON for roomName. A parse failure prints the stack trace, and
			// neither the toast nor the refresh happens.
			boolean isTopActivity = TopActivity.isTopActivity(context, "MainActivity");
			if (isTopActivity) {
				if (intent != null) {
					try {
						String subject = intent.getStringExtra("subject");
						JSONObject backSubject = new JSONObject(subject);
						String  roomName = backSubject.getString("roomName");
						
						Toast.makeText(MainActivity.this, "对不起,管理员已经解散 "+roomName+" 该群", Toast.LENGTH_SHORT).show();
						// Code 100 rebuilds the conversation list and its adapter from the
						// database.
						handler.sendEmptyMessage(100);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
			}
		}
	};
	BroadcastReceiver closeBroastCastReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// Lets another component close this screen by sending the close action.
			finish();
		}
	};
	BroadcastReceiver loginBroadcastReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// "SUCCESS" stops the spinner and fetches offline messages for the stored account. Any
			// other value, including a missing extra, starts ChatService again with a Messenger
			// over the handler so the service can report back.
			String autologin = intent.getStringExtra("AUTOLOGIN");
			if ("SUCCESS".equals(autologin)) {
				iv_roacte.clearAnimation();
				iv_roacte.setVisibility(View.GONE);
				getOfflineMassage(PrefsUtils.readPrefs(getApplicationContext(), "mAccounts"));
				LogUtils.i("TAG","自动登陆成功");
			}else{
  				Intent serviceIntent = new Intent(MainActivity.this, ChatService.class);
  				serviceIntent.putExtra("messager", new Messenger(handler));
  				startService(serviceIntent);
  			}
		}
	};
	
	BroadcastReceiver toNumberBroadcast = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// Clears the to-do row so the next rebuild asks the server for a fresh count; the rows
			// themselves are not changed here.
			chatEy = null;
			chatAdapter.notifyDataSetChanged();
		}
	};
	BroadcastReceiver presenceReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// contactsAdapter may still be null if this arrives before initContacts has run, so
			// the status is applied only once the adapter exists.
			if (contactsAdapter!=null) {
				String userJid = intent.getStringExtra("userJid");
				String status = intent.getStringExtra("status");
				contactsAdapter.changeContactBeanStatus(userJid, status);
				//更新
				contactsAdapter.notifyDataSetChanged();
			}
		}
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Added to the application's activity list here and removed in onDestroy.
		ProjectApplication.activitys.add(this);
		
		niuniu = PrefsUtils.readPrefs(this, "niuniu_username");
		if ("".equals(niuniu)) {
			niuniu = "800012345";
		}
		TENANT_ID = PrefsUtils.readPrefs(this, "TENANT_ID");
		mAccounts = PrefsUtils.readPrefs(this, "mAccounts");
		mPassword = PrefsUtils.readPrefs(this, "password");
		// A TYPE extra of "2" loads the roster on a background thread instead of starting
		// ChatService.
		String TYPE = getIntent().getStringExtra("TYPE");
		nikeName = PrefsUtils.readPrefs(this, "nikeName");
		PTitle = PrefsUtils.readPrefs(this, "PTITLE");
		//存放临时activity
		ProjectApplication.tempAcivty.add(this);
		setContentView(R.layout.activity_main);
		// Order matters. initView finds lv_contacts, which initContacts needs. initChat creates
		// chatAdapter, which setRadioButton and onResume use. initWork creates lv_work, which
		// initLisener and setList use.
		initView();
		initContacts();
		initChat();
		initWork();
		initLisener();
		// When a login already exists, the spinner is hidden and code 5 reloads the contact groups
		// from the cached file.
		if(Constants.isLogin){
			iv_roacte.clearAnimation();
			iv_roacte.setVisibility(View.GONE);
 			handler.sendEmptyMessage(5);
 		}
		
		// After 100,000 ms, code 111111 stops the spinner animation whatever the login outcome;
		// the view's visibility is left as it is.
		handler.sendEmptyMessageDelayed(111111, 100000);
		//初始化状态
		TAG_NUM = 0;
		// Builds the initial conversation list before any receiver is registered. TAG_NUM is 0
		// here, so the rebuild branch runs.
		setRadioButton((RadioButton)rg_tag.getChildAt(TAG_NUM),TAG_NUM,"");
		// Each of the ten receivers registered from here on is unregistered in onDestroy.
		IntentFilter intentFilter = new IntentFilter(Constants.message);
		registerReceiver(messageReceiver, intentFilter);
		IntentFilter todoIntentFilter = new IntentFilter(Constants.todomessage);
		registerReceiver(todomessageReceiver, todoIntentFilter);
		// 注册网络变化广播
		IntentFilter intentFilter2 = new IntentFilter();
		// This action string equals ConnectivityManager.CONNECTIVITY_ACTION, which is the action
		// netReceiver checks.
		intentFilter2.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(netReceiver, intentFilter2);
		
		//用来接收好友在线下线消息的广播接收者
		IntentFilter presenceintentFilter = new IntentFilter("android.intent.action.tongxinyuan.presence");
		registerReceiver(presenceReceiver, presenceintentFilter);
		
		// 注册获取数字推送广播
		IntentFilter toDoNumber = new IntentFilter("android.intent.action.gettodonumber");
		registerReceiver(toNumberBroadcast, toDoNumber);
		
		// 注册自动登录广播
		IntentFilter autoLoginBroadCast = new IntentFilter("android.intent.action.login");
		registerReceiver(loginBroadcastReceiver, autoLoginBroadCast);
		
		//关闭程序
		IntentFilter closeBroastCast = new IntentFilter("android.intent.action.close");
		registerReceiver(closeBroastCastReceiver, closeBroastCast);
		
		IntentFilter dissolutionrecBroastCast = new IntentFilter("android.intent.action.tongxinyuan.dissolutiongrouprec");
		registerReceiver(dissolutionrecBroastCastReceiver, dissolutionrecBroastCast);
	
		IntentFilter offlineBroastCast = new IntentFilter("android.intent.action.tongxinyuan.saveoffline");
		registerReceiver(offlineCastReceiver, offlineBroastCast);
		//屏幕锁屏广播
		IntentFilter filter = new IntentFilter();
		 filter.addAction(Intent.ACTION_SCREEN_ON);
		 filter.addAction(Intent.ACTION_USER_PRESENT);
		registerReceiver(screenBroadcastReceiver, filter);
		//开启服务的动画
		if(NetworkUtils.checkNet(getApplicationContext())){
			if(!"2".equals(TYPE)){
					if(Constants.isLogin){
						MyRoster roster = XmppConnection.getConnection().getMyRoster();
						contactsAdapter.setRoster(roster);
					}else{
							Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
		 				LinearInterpolator lin = new LinearInterpolator();
		 				operatingAnim.setInterpolator(lin);
		 				iv_roacte.startAnimation(operatingAnim);
		  				Intent serviceIntent = new Intent(this, ChatService.class);
		  				serviceIntent.putExtra("messager", new Messenger(handler));
		  				startService(serviceIntent);
					}
			}
		}
		if ("2".equals(TYPE)) {
			// The roster is read off the main thread and posted as code 7, so contactsAdapter is
			// changed only on the UI thread. Nothing is posted unless the connection exists, is
			// connected and is authenticated, and any exception is only printed.
			new Thread() {
				@Override
				public void run() {
					try {
						if (XmppConnection.getConnection()!=null&&XmppConnection.getConnection().isConnected()&&XmppConnection.getConnection().isAuthenticated()) {
							MyRoster roster = XmppConnection.getConnection()
									.getMyRoster();
							Message obtain = Message.obtain();
							obtain.obj = roster;
							obtain.what = 7;
							handler.sendMessage(obtain);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.start();
		}
		// Schedules the repeating ChatService alarm on every creation. FLAG_CANCEL_CURRENT
		// replaces any earlier PendingIntent with request code 0.
		getAlarmManger();
		// Closes the login and welcome screens if their static instances are still set.
		if (LoginActivity.instance!=null) {
			LoginActivity.instance.finish();
		}
		if (WelcomeActivity.instance!=null) {
			WelcomeActivity.instance.finish();
		}
		
		// Each conversation row's swipe menu gets two 90 dp items. Index 0 toggles pinning and
		// index 1 deletes, which matches the switch in the click listener below.
		creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem openItem = new SwipeMenuItem(
						getApplicationContext());
				
				openItem.setBackground(new ColorDrawable(Color.rgb(201, 201,
						206)));
				// set item width
				openItem.setWidth(dp2px(90));
				// set item title: ChatAdapter gives pinned rows view type 1
                if (menu.getViewType() == 1) {
   					openItem.setTitle("取消置顶");
				}else{
					openItem.setTitle("置顶");
				}
				// set item title fontsize
				openItem.setTitleSize(18);
				// set item title font color
				openItem.setTitleColor(Color.WHITE);
				// add to menu
				menu.addMenuItem(openItem);

				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
						0x3F, 0x25)));
				// set item width
				deleteItem.setWidth(dp2px(90));
				deleteItem.setTitle("删除");
				// set item title fontsize
				deleteItem.setTitleSize(18);
				// set item title font color
				deleteItem.setTitleColor(Color.WHITE);
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};
		// set creator
		lv_chat.setMenuCreator(creator);
		lv_chat.setOnMenuItemClickListener(new OnMenuItemClickListener() {
			
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				
				switch (index) {
				case 0:          
					//置顶
					if ("校内通知".equals(chatMessageList.get(position).getName())||"普通资讯".equals(chatMessageList.get(position).getName())||"健康食谱".equals(chatMessageList.get(position).getName())||"卫生保健".equals(chatMessageList.get(position).getName())||"班级通知".equals(chatMessageList.get(position).getName())) {
						String name = chatMessageList.get(position).getName();
						String flag = "";
						if ("普通资讯".equals(name)) {
							flag = "1010";
						}else if ("健康食谱".equals(name)) {
							flag = "1011";
						}else if ("卫生保健".equals(name)) {
							flag = "1012";
						}else if ("校内通知".equals(name)) {
							flag = "1013";
						}else if ("班级通知".equals(name)) {
							flag = "1014";
						}
						
						if ("1".equals(chatMessageList.get(position).getDesc5())) {
							DBManager.getDbInstance(getApplicationContext(), "INFOMATION").updateDesc5_tz(flag, "0", "INFOMATION");
						}else{
							DBManager.getDbInstance(getApplicationContext(), "INFOMATION").updateDesc5_tz(flag, "1", "INFOMATION");
						}
					}else{
						if ("1".equals(chatMessageList.get(position).getDesc5())) {
							
							DBManager dbInstance = DBManager.getDbInstance(getApplicationContext(), "T_CHAT");
							dbInstance.updateDesc5(chatMessageList.get(position).getId(), "0", "T_CHAT");
							
						}else{
							DBManager dbInstance2 = DBManager.getDbInstance(getApplicationContext(), "T_CHAT");
							dbInstance2.updateDesc5(chatMessageList.get(position).getId(), "1", "T_CHAT");
						}
					}
					//重新排序  刷新
					setRadioButton((RadioButton) rg_tag.getChildAt(TAG_NUM),0,"");
					relaodMenuCreator(creator);
					break; 
				case 1:
					// delete
					String name1 = chatAdapter.getmList().get(position).getName();
					// The "我的待办" row exists only in memory, built by lisenerNum with no id, so
					// there is no database record to delete.
					if (!"我的待办".equals(name1)) {
						ChatEy chatEy = chatAdapter.getmList().get(position);
						String  id = chatEy.getId();
						String type = chatEy.getType();
						delMsgChat(MainActivity.this,handler,name1,id,type);
					}
					chatAdapter.notifyDataSetChanged();
					break;
				}
			}
		});
		
		// set SwipeListener
		lv_chat.setOnSwipeListener(new OnSwipeListener() {
			
			@Override
			public void onSwipeStart(int position) {
			}
			
			@Override
			public void onSwipeEnd(int position) {
					
			}
		});
	
	}
	/**
	 * Looks up the list view again and attaches a fresh ChatAdapter over the shared
	 * chatMessageList, then reattaches the saved creator so swipe menus are built anew for the
	 * current rows. The header added in initChat belongs to the same view object and is kept.
	 */
	private void relaodMenuCreator(SwipeMenuCreator creator) {
		lv_chat = null;
		lv_chat = (SwipeMenuListView) findViewById(R.id.lv_chat);
		chatAdapter = new ChatAdapter(this, chatMessageList);
		lv_chat.setAdapter(chatAdapter);
		lv_chat.setMenuCreator(creator);
	}

	/**
	 * Clears the four notification ids this screen uses, refreshes the list display and posts code
	 * 8 five seconds later to start the ping manager.
	 */
	protected void onResume() {
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(Constants.notification_id);
		nm.cancel(Constants.notification_id_ss);
		nm.cancel(Constants.notification_id_zx);
		nm.cancel(Constants.notification_id_gr);
		if (chatAdapter.getCount() != 0) {
			tv_no_data.setVisibility(View.GONE);
		}
		chatAdapter.notifyDataSetChanged();
		handler.sendEmptyMessageDelayed(8, 5000);
		super.onResume();
	}
	
	protected void onPause() {
		super.onPause();
	}
	public void showToast(String toast){
		Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
	}


	/**
	 * Grid clicks need a network; without one a toast is shown. The stored "type" chooses the
	 * mapping. "1010" resolves each WorkAdapter.Assistant's activity class name by reflection, and
	 * every other value maps fixed grid positions to screens.
	 */
	private void initLisener() {
		lv_work.setOnItemClickListener(new OnItemClickListener() {
			private Intent intent;
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				if (NetworkUtils.checkNet(getApplicationContext())) { 
					String type  = PrefsUtils.readPrefs(getApplicationContext(), "type");
					if ("1010".equals(type)) {
						
						Assistant assistant = (Assistant) workAdapter.getItem(position);
						try {
							// A null class name falls through to the name checks below. A name
							// that cannot be resolved prints ClassNotFoundException and starts
							// nothing.
							String activity = assistant.getActivity();
							Class<?> forName = null;
							if (activity != null) {
								forName = Class.forName(activity);
								
								if(NetworkUtils.checkNet(getApplicationContext())){
									
									Intent activityIntent = new Intent(MainActivity.this, forName);
									String name = assistant.getName();
									if("育儿知识".equals(name)){
										activityIntent.putExtra("baby", "baby");
										activityIntent.putExtra("url", Constants.baby+"?id="+mAccounts);
									}
									if("接送记录".equals(name)){
										activityIntent.putExtra("mAccounts", mAccounts);
										activityIntent.putExtra("nikeName", nikeName);
										activityIntent.putExtra("TENANT_ID", TENANT_ID);
									}
									if("成长视频".equals(name)){
										String shcoolID = PrefsUtils.readPrefs(MainActivity.this, "SCHOOLID");
										
										// SCHOOLID may hold several ids separated by commas; only
										// the first is sent, so "12,34" becomes "12".
										if (shcoolID.contains(",")) {
											shcoolID = shcoolID.split(",")[0];
										}
										
										String TENANT_ID = PrefsUtils.readPrefs(MainActivity.this, "TENANT_ID");
										activityIntent.putExtra("TENANT_ID", TENANT_ID);
										activityIntent.putExtra("orgId", shcoolID);
										activityIntent.putExtra("mAccounts", mAccounts);
										activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										activityIntent.putExtra("type", type);
									}
									startActivity(activityIntent);
								}
								
							}else {
								String name = assistant.getName();
								if("扭一扭".equals(name)){
									 intent = new Intent(MainActivity.this,WebViewActivity.class);
									 intent.putExtra("baby", "baby2");
									intent.putExtra("url", "http://portal.example:8090/web/home");
									startActivity(intent);
								}
								if("微官网".equals(name)){
									
								}
							}
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
						
					}else{
					
						// Fixed mapping: 0 baby information, 1 course list, 2 recipes, 3 camera
						// video through getVideoList, 5 consult list, 6 class news, 7 leave
						// request and 8 a web page; position 4 starts nothing.
						if (position == 0) {
							 intent = new Intent(MainActivity.this,BabyInformationActivity.class);
							DBManager dbInstance = DBManager.getDbInstance(MainActivity.this, "child");
							List<ChildEntry> queryChildDesc1 = dbInstance.queryChildDesc1();
							// Extras come from the first row of the child table. With no rows,
							// positions 0 and 7 still open their screens without extras, while
							// position 3 does nothing.
							if (queryChildDesc1.size() != 0) {
								String sname = queryChildDesc1.get(0).getSNAME();
								String childorg = queryChildDesc1.get(0).getCHILDORG();
								String snumber = queryChildDesc1.get(0).getSNUMBER();
								String childorgname = queryChildDesc1.get(0).getCHILDORGNAME();
								String scuid = queryChildDesc1.get(0).getCUID();
								intent.putExtra("SNAME", sname);
								intent.putExtra("childorg", childorg);
								intent.putExtra("snumber", snumber);
								intent.putExtra("scuid", scuid);
								intent.putExtra("childorgname", childorgname);
							}
							startActivity(intent);
						}
						if (position == 1) {
							 intent = new Intent(MainActivity.this,BabyCourseListActivity.class);
							startActivity(intent);
						}
						if (position == 3) {// 看宝宝
							
							DBManager dbInstance = DBManager.getDbInstance(MainActivity.this, "child");
							List<ChildEntry> queryChildDesc1 = dbInstance.queryChildDesc1();
							if (queryChildDesc1.size() != 0) {
								String childorg = queryChildDesc1.get(0).getCHILDORG();
								getVideoList(childorg);
							}
						}
						if (position == 7) {
							intent = new Intent(MainActivity.this,BabyLeaveActivity.class);
							
							DBManager dbInstance = DBManager.getDbInstance(MainActivity.this, "child");
							List<ChildEntry> queryChildDesc1 = dbInstance.queryChildDesc1();
							
							if (queryChildDesc1.size() != 0) {
								String sname = queryChildDesc1.get(0).getSNAME();
								String childorg = queryChildDesc1.get(0).getCHILDORG();
								String snumber = queryChildDesc1.get(0).getSNUMBER();
								String childorgname = queryChildDesc1.get(0).getCHILDORGNAME();
								intent.putExtra("SNAME", sname);
								intent.putExtra("childorg", childorg);
								intent.putExtra("snumber", snumber);
								intent.putExtra("childorgname", childorgname);
							}
							startActivity(intent);
						}
						if (position == 5) {
							intent = new Intent(MainActivity.this,KindergartenConsulteListActivity.class);
							startActivity(intent);
						}
						if (position == 6) {
							intent = new Intent(MainActivity.this,ClassNewsPublishListActivity.class);
							startActivity(intent);
						}
						
						
						if (position == 2) {
							intent = new Intent(MainActivity.this,RecipesActivity.class);
							intent.putExtra("add", false);
							startActivity(intent);
						}
						if (position == 8) {
							 intent = new Intent(MainActivity.this,WebViewActivity.class);
							 intent.putExtra("baby", "baby2");
							intent.putExtra("url", "http://portal.example:8090/web/home");
							startActivity(intent);
						}
					}
				}else{
					showToast("没有网络");
				}
			}
		});
	}

	/**
	 * Calls TxyCommon/listSchoolCamerasService with the tenant, the first school id, the account
	 * and the first child's CUID (empty when there is no child). It opens VideoListActivity only
	 * when returnCode is "000" and the stored type is "1012". orgId is not sent; it is only passed
	 * on as an extra.
	 */
	private void getVideoList(final String orgId) {
		
		final String tenantId = PrefsUtils.readPrefs(this, "TENANT_ID");
		String schoolId = "";
		String schoolid = PrefsUtils.readPrefs(this, "SCHOOLID");
		// An empty SCHOOLID leaves schoolId empty, and "7,9" yields "7".
		if (!"".equals(schoolid)) {
			if (schoolid.contains(",")) {
				schoolId = schoolid.split(",")[0];
			}else{
				schoolId = schoolid;
			}
		}
		JsonAsynTaskXml jsonAsynTaskXml = new JsonAsynTaskXml(
				new WebServiceListenerXml() {

					@Override
					public void onComplete(String result) {
						if (result != null) {
							try {
								JSONObject rootJson = new JSONObject(result);
								String returnCode = rootJson.getString("returnCode");
								if ("000".equals(returnCode)) {
									String type  =  PrefsUtils.readPrefs(MainActivity.this, "type");
									if("1012".equals(type)){
										// All four arrays must be present. getJSONArray throws on
										// a missing key, the catch below takes it, and no screen
										// opens.
										JSONArray jsonArray = rootJson.getJSONArray("getVideoAuthority");
										JSONArray jsonArray1 = rootJson.getJSONArray("selectVideoPrice");
										JSONArray jsonArray2 = rootJson.getJSONArray("freeVideoAuthority");
										JSONArray jsonArray3 = rootJson.getJSONArray("getSchoolVideoAuthority");
										Intent intent = new Intent(MainActivity.this,VideoListActivity.class);
										intent.putExtra("TENANT_ID", tenantId);
										intent.putExtra("orgId", orgId);
										intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										intent.putExtra("type", type);
										intent.putExtra("mAccounts", mAccounts);
										startActivity(intent);
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}, this, true,false);
		
		DBManager dbInstance = DBManager.getDbInstance(this, "child");
		List<ChildEntry> queryChildDesc1 = dbInstance.queryChildDesc1();
		
		String cuid = "";
		if (queryChildDesc1.size() != 0) {
			 cuid = queryChildDesc1.get(0).getCUID();
		}
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("tenantId", tenantId);
		hashMap.put("schoolId", schoolId);
		hashMap.put("username", mAccounts);
		hashMap.put("student_cuid", cuid);
		jsonAsynTaskXml.setArg0("TxyCommon");
		jsonAsynTaskXml.setArg1("listSchoolCamerasService");
		jsonAsynTaskXml.setParams(hashMap);
		jsonAsynTaskXml.execute();
	}

	public void initView() {
		tv_app_add = (TextView) findViewById(R.id.tv_app_add);
		iv_application_pic = (ImageView) findViewById(R.id.iv_application_pic);
		et_search = (EditText) findViewById(R.id.et_search);
		ll_search = (LinearLayout) findViewById(R.id.ll_search);
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tab_add = (TextView)findViewById(R.id.tab_add);
		iv_roacte = (ImageView) findViewById(R.id.iv_roacte);
		rg_tag = (RadioGroup)findViewById(R.id.rg_type);
		lv_contacts = (PinnedHeaderExpandableListView) findViewById(R.id.lv_contact);
		rr_me = (LinearLayout) findViewById(R.id.rr_me);
		// Gives the contact list a pinned group header. The inflated list_item_group view is added
		// above the groups later through addHeaderView.
		lv_contacts.setHeaderView(getLayoutInflater().inflate(
				R.layout.group_head, lv_contacts, false));
		// 加在上面的布局
		View inflateContact = View.inflate(this, R.layout.list_item_group, null);
		// 群聊
		View layout_user = inflateContact.findViewById(R.id.layout_user);
		// This local rr_me is the "me" entry inside the contacts header; the field of the same
		// name is the personal panel that setList shows and hides.
		View rr_me = inflateContact.findViewById(R.id.rr_me);
		View layout_circle =  inflateContact.findViewById(R.id.layout_circle);
		View v_line = inflateContact.findViewById(R.id.v_line);
		v_line.setVisibility(View.VISIBLE);
		tv_no_data = (TextView) findViewById(R.id.tv_no_data);
		iv_meicon = (ImageView) rr_me.findViewById(R.id.iv_meicon);
		TextView tv_me = (TextView) rr_me.findViewById(R.id.tv_me);
		rr_persion_info = (RelativeLayout) findViewById(R.id.rr_persion_info);
		rr_add_account = (RelativeLayout) findViewById(R.id.rr_add_number);
		rr_main_set = (RelativeLayout) findViewById(R.id.rr_main_set);
		rr_money_mall = (RelativeLayout) findViewById(R.id.rr_money_mall);
		tv_name = (TextView) findViewById(R.id.tv_persion_name);
		set_userimage = (SimpleDraweeView) findViewById(R.id.iv_set_usericon);
		v_set_line = (TextView) findViewById(R.id.v_set_line);
		tv_persion_credit = (TextView) findViewById(R.id.tv_persion_creditnum);
		v_set_line.setVisibility(View.GONE);
		// 加载头像
		Uri uri = Uri.parse(Constants.headicon + TENANT_ID
				+ "/" + mAccounts + ".jpg");
		iv_meicon.setImageURI(uri);
		set_userimage.setImageURI(uri);
		
		// The add-account row is shown only for these two PTitle values.
		if ("140520102558150124".equals(PTitle)||"140520102558150126".equals(PTitle)) {
			rr_add_account.setVisibility(View.VISIBLE);
		}else{
			rr_add_account.setVisibility(View.GONE);
		}
		final String nikeName = PrefsUtils.readPrefs(getApplicationContext(), "nikeName");
		tv_me.setText(nikeName+" (我"+")");
		tv_name.setText(nikeName);
		lv_contacts.addHeaderView(inflateContact);
		// Opens ChatActivity with JID operatorId@openfireIp and TYPE "1". Contacts whose name
		// StringUtilsTxy.isNull rejects are ignored. Returning false leaves the click to the
		// list's default handling.
		lv_contacts.setOnChildClickListener(new OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,int groupPosition, int childPosition, long id) {
				
				ContactGroupBean contactGroupBean = (ContactGroupBean) contactsAdapter.getGroup(groupPosition);
				final ContactBean contactBean =  contactGroupBean.getContactBeanList().get(childPosition);
				
				if (!StringUtilsTxy.isNull(contactBean.getNAME())) {
					Intent intent = new Intent(MainActivity.this,ChatActivity.class);
					intent.putExtra("ID", contactBean.getOPERATOR_ID()+"@"+Constants.openfireIp);
					intent.putExtra("NAME", contactBean.getNAME());
					intent.putExtra("toMobile", contactBean.getMOBILE());
					intent.putExtra("TYPE", "1");
					startActivity(intent);
				}
				return false;
			}
		});
		layout_user.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,GroupListActivity.class);
				startActivity(intent);
			}
		});
		rr_me.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,PersonInformationAcivity.class);
				startActivity(intent);
			}
		});
		layout_circle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,TeacherCircleActivity.class);
				startActivity(intent);
			}
		});
		rr_persion_info.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				//个人信息界面
				Intent intent = new Intent(MainActivity.this,
						PersonInformationAcivity.class);
				intent.putExtra("name", nikeName);
				startActivity(intent);
			}
		});
		rr_add_account.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				//添加账号
				Intent intent = new Intent(MainActivity.this,
						FamilyNumberListActivity.class);
				intent.putExtra("name", nikeName);
				intent.putExtra("ptitle", PTitle);
				startActivity(intent);
			}
		});
		
		rr_main_set.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				//设置
				Intent intent = new Intent(MainActivity.this,SetActivity.class);
				startActivity(intent);
			}
		});
		
		rr_money_mall.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				//积分商城
				String paw = "";
				// The mall address is Constants.mallurl plus SoapHeader.decode(account, password),
				// URL-decoded. If the first step throws, paw stays empty; if only the URL decoding
				// throws, paw keeps the undecoded result.
				try {
					paw = SoapHeader.decode(mAccounts, mPassword);
					paw = URLDecoder.decode(paw, "utf-8");
				} catch (Exception e) {
					e.printStackTrace();
				}
				String no = Constants.mallurl+paw;
				Intent intent = new Intent(MainActivity.this,WebViewActivity.class);
				intent.putExtra("url", no);
				intent.putExtra("activity", "MainActivity");
				startActivity(intent);
				
			}
		});
		
		// On every tab change the search bar shows only for the chat and contact tabs. Its hint,
		// "搜索" or "找人", later tells the search click what to search. The app icon and add label
		// show only for the work and niuniu tabs. The switch then sets TAG_NUM and setList shows
		// the matching panel.
		rg_tag.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int radioButtonId = group.getCheckedRadioButtonId();
				if (R.id.rb_chat==radioButtonId||R.id.rb_contact==radioButtonId) {
					 ll_search.setVisibility(View.VISIBLE);
					 if (R.id.rb_chat==radioButtonId) {
						 et_search.setHint("搜索");
					}else{
						et_search.setHint("找人");
				}
				}else{
					ll_search.setVisibility(View.GONE);
				}
				if (R.id.rb_work==radioButtonId||R.id.rb_niuniu == radioButtonId) {
					iv_application_pic.setVisibility(View.VISIBLE);
					tv_app_add.setVisibility(View.VISIBLE);
				}else{
					iv_application_pic.setVisibility(View.GONE);
					tv_app_add.setVisibility(View.GONE);
				}
				switch (radioButtonId) {
				case R.id.rb_chat:
					TAG_NUM = 0;
					if (chatMessageList.size() == 0) {
						tv_no_data.setVisibility(View.VISIBLE);
					}else{
						tv_no_data.setVisibility(View.GONE);
					}
					// Selecting the chat tab rebuilds the list from the database and recreates the
					// adapter, so returning to it always shows current rows.
					setRadioButton((RadioButton) rg_tag.getChildAt(TAG_NUM),TAG_NUM,"");
					relaodMenuCreator(creator);
					tab_add.setVisibility(View.VISIBLE);
					tv_title_name.setText("消息");
					break;
				case R.id.rb_work:
					//应用
					TAG_NUM = 1;
					tv_no_data.setVisibility(View.GONE);
					tab_add.setVisibility(View.GONE);
					tv_title_name.setText("应用区");
					break;
				// Shares TAG_NUM 1 with the work tab, so the grid shows behind it, and it opens
				// the web page every time it is checked.
				case R.id.rb_niuniu:
					//扭一扭
					TAG_NUM = 1;
					tv_no_data.setVisibility(View.GONE);
					tab_add.setVisibility(View.GONE);
					tv_title_name.setText("应用区");
					Intent intent = new Intent(MainActivity.this,WebViewActivity.class);
					 intent.putExtra("baby", "baby2");
					intent.putExtra("url", "http://portal.example:8090/web/home");
					startActivity(intent);
					break;
				case R.id.rb_contact:
					//联系人
					TAG_NUM = 2;
					tv_no_data.setVisibility(View.GONE);
					tv_title_name.setText("通讯录");
					tab_add.setVisibility(View.VISIBLE);
					break;
				case R.id.rb_me:
					//个人
					tv_no_data.setVisibility(View.GONE);
					// The credit and sign-in state are fetched again each time the personal tab is
					// selected.
					getCreditcount(mAccounts);
					TAG_NUM = 3;
					tv_title_name.setText("我");
					tab_add.setVisibility(View.GONE);
					break;
				default:
					break;
				}
				// setList also has a case 4, which this listener never produces.
				setList(TAG_NUM);
			}
		});
		//搜索
		ll_search.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,SearchActivity.class);
				intent.putExtra("type", et_search.getHint().toString());
				// For a contact search the cached contact groups travel with the intent, so
				// SearchActivity can search without its own load.
				if ("找人".equals(et_search.getHint().toString())) {
					ArrayList<ContactGroupBean> list = getContactsList();
					intent.putExtra("contacts", list);
				}
				startActivity(intent);
			}
		});
		RadioButton rb_work =(RadioButton) findViewById(R.id.rb_work);
		String type  = PrefsUtils.readPrefs(getApplicationContext(), "type");
		// "".endsWith(type) is true only when type is empty, so the label changes only for a
		// non-empty stored type.
		if (!"".endsWith(type)) {
			if ("1010".equals(type)) {
				rb_work.setText("应用");
			}else{
				rb_work.setText("我的宝贝");
			}
		}
		
		TextView tab_add = (TextView) findViewById(R.id.tab_add);
		// A stored "noQunliao" of "1" hides the create-group button; any other value shows it and
		// wires it to LaunchGroupActivity.
		String noQunliao  = PrefsUtils.readPrefs(MainActivity.this, "noQunliao");
		if (!"1".equals(noQunliao)) {
			tab_add.setVisibility(View.VISIBLE);
			tab_add.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(MainActivity.this, LaunchGroupActivity.class);
					startActivity(intent);
				}
			});
		}else{
			tab_add.setVisibility(View.GONE);
		}
		
		rr_money_bag = (RelativeLayout) findViewById(R.id.rr_money_bag);
		rr_orderlist = (RelativeLayout) findViewById(R.id.rr_orderlist);
		rr_sign = (RelativeLayout) findViewById(R.id.rr_sign);
		rr_dou = (RelativeLayout) findViewById(R.id.rr_dou);
		tv_sign_in = (TextView) findViewById(R.id.tv_sign_in);
		rr_money_bag.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,MoneyBagActivity.class);
				startActivity(intent);
			}
		});
		
		rr_orderlist.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,OrderListActivity.class);
				startActivity(intent);
			}
		});
		
		rr_dou.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,ExchangedActivity.class);
				intent.putExtra("TongDou", tv_persion_credit.getText().toString());
				startActivity(intent);
			}
		});
		
		rr_sign.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				signIn();
			}
		});
	}
	/**
	 * Sets an RTC_WAKEUP alarm that fires now and then every INTERVAL (60 s), starting ChatService
	 * with the extra value "AlarmManger" each time.
	 */
	private void getAlarmManger() {
		//使用AlarmManger
		Intent intent = new Intent(getApplicationContext(), ChatService.class);
		intent.putExtra("value", "AlarmManger");
		PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager am = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
		final Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		am.setRepeating(AlarmManager.RTC_WAKEUP, calendar
				.getTimeInMillis(), INTERVAL, pendingIntent);
	}

	/**
	 * Builds a PendingIntent with the same component and request code 0. PendingIntent matching
	 * ignores extras, so this targets the alarm set in getAlarmManger.
	 */
	public static void cancleAlarmManager(){
		//用的是哪一个pendIntent就cancle 哪个
		AlarmManager mgr = (AlarmManager)ProjectApplication.getApplication().getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(ProjectApplication.getApplication(), ChatService.class);
        PendingIntent pi = PendingIntent.getService(ProjectApplication.getApplication(), 0, intent, 0);
        mgr.cancel(pi);
	}
	/**
	 * Acts only while TAG_NUM is 0, reading nothing from its arguments. It clears chatMessageList
	 * and refills it in this order: system rows "智慧接送" and "系统通知" whose delete flag is not "0",
	 * person chats for the account, rooms, and information categories. It then sorts with
	 * ShortMessage and adds the to-do row.
	 */
	public void setRadioButton(RadioButton radioButton,int type,String string){
		if (TAG_NUM == 0) {
			if (chatMessageList!=null) {
				lv_chat.requestLayout();
				chatMessageList.clear();
				chatAdapter.notifyDataSetChanged();
			}
			DBManager dbInstance2 = DBManager.getDbInstance(this, "T_CHAT");
			List<ChatEy> list = dbInstance2.querySystemInfo("智慧接送");  
			for (int i = 0; i < list.size(); i++) {
				ChatEy temp = list.get(i);
				if (!"0".equals(temp.delete)) {
					// Inserting at index 0 only places these rows ahead of the others before
					// sorting; the sort below decides the final order.
					chatMessageList.add(0,temp);
				}
			}
			List<ChatEy> list2 = dbInstance2.querySystemInfo("系统通知");
			for (int i = 0; i < list2.size(); i++) {
				ChatEy temp = list2.get(i);
				if (!"0".equals(temp.delete)) {
					chatMessageList.add(0,temp);
				}
			}
			DBManager dbInstance = DBManager.getDbInstance(this, "T_CHAT");
			List<ChatEy> queryPerson = dbInstance.queryPerson(mAccounts);
			chatMessageList.addAll(queryPerson);
			List<ChatEy> queryRoom = dbInstance.queryRoom();
			chatMessageList.addAll(queryRoom);
			DBManager dbInstance3 = DBManager.getDbInstance(this, "INFOMATION");
			ArrayList<ChatEy> infomatinChat = dbInstance3.queryInformation(getApplicationContext());
			chatMessageList.addAll(infomatinChat);
			
			Collections.sort(chatMessageList, new ShortMessage());
			if (chatAdapter != null) {
				if (chatAdapter.getCount() > 0) {
					tv_no_data.setVisibility(View.GONE);
				}else{
					tv_no_data.setVisibility(View.VISIBLE);
				}
				chatAdapter.notifyDataSetChanged();
			}
			// With no to-do row yet, the count is requested and the method returns. lisenerNum
			// then builds chatEy and calls back in, and this time the branch below runs, so the
			// request is not repeated. The to-do row is appended after the sort, so it sits last,
			// and only when the count is not "0": "3" adds it, "0" leaves it out.
			if (chatEy==null) {
				getNumTask(chatEy);
				return;
			}else{
				if (!"0".equals(chatEy.getDesc10())) {
					chatMessageList.add(chatEy);
				}
			}
			if (TAG_NUM == 0) {
    			if (chatMessageList.size() > 0) {
    				tv_no_data.setVisibility(View.GONE);
    			} else {
    				tv_no_data.setVisibility(View.VISIBLE);
    			}
    		} else {
    			tv_no_data.setVisibility(View.GONE);
    		}
		}
		
	}

	/**
	 * 我的待办推送
	 */
	private void getNumTask(ChatEy chatEy) {
		// Calls TxyMywork/selectToDoNumberService with the tenant and the account as operatorId;
		// the reply goes to lisenerNum.
		JsonAsynTaskXml jsonAsynTask1 = new JsonAsynTaskXml(lisenerNum, this, false,false);
		jsonAsynTask1.setArg0("TxyMywork");
		jsonAsynTask1.setArg1("selectToDoNumberService");
		HashMap<String, String> hashMap1 = new HashMap<String, String>();
		hashMap1.put("tenantId", PrefsUtils.readPrefs(MainActivity.this, "TENANT_ID"));
		hashMap1.put("operatorId", mAccounts);
		jsonAsynTask1.setParams(hashMap1);
		jsonAsynTask1.execute();
		
		
		}
	//获取待办事宜的回调
	WebServiceListenerXml lisenerNum = new WebServiceListenerXml() {

		@Override
		public void onComplete(String result) {
			if (result != null) {
				try {
					// Reads COUNT from the first element of selectToDoNumber. A malformed reply
					// prints the exception and leaves chatEy null, so the next rebuild asks again.
					String count = new JSONObject(result).getJSONArray("selectToDoNumber").getJSONObject(0).getString("COUNT");
					chatEy = new ChatEy();
					chatEy.setName("我的待办");
					chatEy.setDesc10(count);
					setRadioButton((RadioButton) rg_tag.getChildAt(TAG_NUM), 0, "");
					chatAdapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Runs even when the result is null, so the empty label is corrected for the current
			// tab either way.
			if (TAG_NUM == 0) {
				if (chatMessageList.size() == 0) {
					tv_no_data.setVisibility(View.VISIBLE);
				}else{
					tv_no_data.setVisibility(View.GONE);
				}
			}else{
				tv_no_data.setVisibility(View.GONE);
			}
		}
	};
	public  void initChat() {
		lv_chat = (SwipeMenuListView) findViewById(R.id.lv_chat);
		// The header row reporting no network opens Wi-Fi settings when tapped. Its rr_root is
		// what netReceiver hides when a network is available and shows when none is.
		View item_Head = View.inflate(getApplicationContext(), R.layout.item_netnotuse, null);
		item_Head.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
				startActivity(wifiSettingsIntent);
			}
		});
		 rr_root = (RelativeLayout) item_Head.findViewById(R.id.rr_root);
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.addView(item_Head);
		lv_chat.addHeaderView(linearLayout);
		lv_chat.setVisibility(View.VISIBLE);
		lv_chat.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int pos, long arg3) {
						
						// The header occupies list position 0, so adapter rows are read at pos -
						// 1.
						String id = chatAdapter.getmList().get(pos-1).getId();
						String name = chatAdapter.getmList().get(pos-1).getName();
						String type = chatAdapter.getmList().get(pos-1).getType();
						if ("我的待办".equals(name)) {
							Intent intent = new Intent(MainActivity.this, ToDoActivity.class);
							startActivity(intent);
						}else if ("7".equals(type)) {
							Intent intent = new Intent();
							intent.putExtra("name", name);
							intent.putExtra("info", chatAdapter.getmList().get(pos-1).getInfo());
							if ("普通资讯".equals(name)) {
								intent.setClass(MainActivity.this, KindergartenConsulteListActivity.class);
								intent.putExtra("ID", "普通资讯");
							}
							if ("健康食谱".equals(name)) {
								intent.setClass(MainActivity.this, KindergartenConsulteListActivity.class);
								intent.putExtra("ID", "健康食谱");
							}
							if ("卫生保健".equals(name)) {
								intent.setClass(MainActivity.this, KindergartenConsulteListActivity.class);
								intent.putExtra("ID", "卫生保健");
							}
							if ("校内通知".equals(name)) {
								intent.setClass(MainActivity.this, SchoolInformationListActivity.class);
								intent.putExtra("ID", "校内通知");
							}
							if ("班级通知".equals(name)) {
								intent.setClass(MainActivity.this, ClassNewsPublishListActivity.class);
								intent.putExtra("ID", "班级通知");
							}
							startActivity(intent);
						}else {
							if (!StringUtilsTxy.isNull(id) && !StringUtilsTxy.isNull(type)) {
								// Every type but "-1" becomes "1". The two system ids get type
								// "40000". Any other id is cut at "&", so "123@host&x" becomes
								// "123@host", and toMobile is the part before "@", here "123".
								if (!"-1".equals(type)) {
									type = "1";
								}
								if ("智慧接送".equals(id) || "系统通知".equals(id)) {
									
									if ("智慧接送".equals(id)) {
										type = "40000";
										id = "智慧接送";
										name = "智慧接送";
									}else {
										type = "40000";
										id = "系统通知";
										name = "系统通知";
									}
								}else{
									id = id.split("&")[0];
								}
								Intent intent = new Intent();
								intent.putExtra("ID", id);
								intent.putExtra("NAME", name);
								intent.putExtra("TYPE", type);
								if (!"".equals(id)&&id.contains("@")) {
									intent.putExtra("toMobile", id.substring(0,id.indexOf("@")));
								}else{
									intent.putExtra("toMobile", id);
								}
								intent.setClass(MainActivity.this, ChatActivity.class);
								startActivity(intent);
							}
			
						}
						}
				});
		
		// Long press offers deletion for every row except the in-memory to-do row. Returning true
		// consumes the press so the normal click does not fire as well.
		lv_chat.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int pos, long arg3) {
					String name = chatAdapter.getmList().get(pos-1).getName();
					if (!"我的待办".equals(name)) {
						ChatEy chatEy = chatAdapter.getmList().get(pos-1);
						String  id = chatEy.getId();
						String type = chatEy.getType();
						new DialogDelete(MainActivity.this,handler,name,id,type);
					}
				return true;
			}
		});
		chatAdapter = new ChatAdapter(this, chatMessageList);
		lv_chat.setAdapter(chatAdapter);
    }

	public  void initWork() {
		lv_work = (NoScrollGridView) findViewById(R.id.lv_work);
		// The grid stays hidden until setList shows it for TAG_NUM 1 or 4.
		lv_work.setVisibility(View.GONE);
		workAdapter = new WorkAdapter(this);
		lv_work.setAdapter(workAdapter);

	}
	
	/**
	 * Constructing it shows the dialog at once, sized to 60% of the screen width and titled with
	 * the row name. Its delete button runs delMsgChat and then closes it.
	 */
	public class DialogDelete {


		public DialogDelete(final Context context, final Handler handler,
				final String title, final String id, final String type) {
			final Dialog dialog = new Dialog(context, R.style.dialog);
			dialog.setContentView(R.layout.chat_delete);
			dialog.setCanceledOnTouchOutside(true);
			Window window = dialog.getWindow();
			WindowManager.LayoutParams lp = window
					.getAttributes(); // 获取对话框当前的参数值
			int width = DeviceUtils.getScreenWidth(context);
			lp.width = (int) (0.6 * width);
			TextView tv_title = (TextView) dialog
					.findViewById(R.id.tv_title);
			tv_title.setText(title);
			TextView tv_delete = (TextView) dialog
					.findViewById(R.id.tv_delete);
			tv_delete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					delMsgChat(context,handler,title,id,type);
					dialog.cancel();
				}
			});

			dialog.show();
		}
	}
	


  /**
   * Deletion is a flag update, not a row removal. Chats get ISDELETE "0" by ID, while type "7"
   * categories map their title to a code and go through updateInformationDeleteStatus. An unknown
   * title passes an empty code. Code 100 then rebuilds the list.
   */
  private void delMsgChat(Context context,Handler handler, String title, String id, String type) {
	  if (!"7".equals(type)) {  //好友信息
		DBManager db = DBManager.getDbInstance(context, DBConst.CHAT);
		ContentValues contentValues = new ContentValues();
		contentValues.put("ISDELETE", "0");
		db.update(contentValues, "ID = ? ", new String[] { id }, DBConst.CHAT);
	
	}else{ //服务消息  活动信息
		String type_temp = "";
		if ("普通资讯".equals(title)) {
			type_temp = "1010";
		}else if ("健康食谱".equals(title)) {
			type_temp = "1011";
		}else if ("卫生保健".equals(title)) {
			type_temp = "1012";
		}else if ("校内通知".equals(title)) {
			type_temp = "1013";
		}else if ("班级通知".equals(title)) {
			type_temp = "1014";
		}
		DBManager dbInstance = DBManager.getDbInstance(context, "T_CHAT");
		dbInstance.updateInformationDeleteStatus(context,type_temp);
		
	}
	handler.sendEmptyMessage(100);
}
	
	/**
	 * The adapter is created only once, so later calls reuse it and only replace its group list.
	 */
	public void initContacts(){
		ArrayList<ContactGroupBean> list = getContactsList();
		if (contactsAdapter==null) {
			contactsAdapter = new ExContactAdapter(this,lv_contacts);
		}
		lv_contacts.setAdapter(contactsAdapter);
		contactsAdapter.setList(list);
	}
	
	@SuppressWarnings("unchecked")
	public ArrayList<ContactGroupBean> getContactsList() {
		// The groups are read from a file named after the account plus "contact"; the cast assumes
		// that file holds an ArrayList of ContactGroupBean.
		ArrayList<ContactGroupBean> groupBeanslist = (ArrayList<ContactGroupBean>)FileUtils.readObject(getApplicationContext(), mAccounts+"contact");
		return groupBeanslist;
	}
	
	/**
	 * Shows exactly one of the four panels: 1 and 4 both show the grid, and any other value leaves
	 * all visibilities unchanged.
	 */
	public void setList(int i){
		switch (i) {
		case 0:
			lv_chat.setVisibility(View.VISIBLE);
			lv_work.setVisibility(View.GONE);
			lv_contacts.setVisibility(View.GONE);
			rr_me.setVisibility(View.GONE);
			break;
		case 1:
			lv_chat.setVisibility(View.GONE);
			lv_work.setVisibility(View.VISIBLE);
			lv_contacts.setVisibility(View.GONE);
			rr_me.setVisibility(View.GONE);
			break;
		case 2:
			lv_chat.setVisibility(View.GONE);
			lv_work.setVisibility(View.GONE);
			lv_contacts.setVisibility(View.VISIBLE);
			rr_me.setVisibility(View.GONE);
			break;
		case 3:
			lv_chat.setVisibility(View.GONE);
			lv_work.setVisibility(View.GONE);
			lv_contacts.setVisibility(View.GONE);
			rr_me.setVisibility(View.VISIBLE);
			break;
		case 4:
			lv_chat.setVisibility(View.GONE);
			lv_work.setVisibility(View.VISIBLE);
			lv_contacts.setVisibility(View.GONE);
			rr_me.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back, when not a key repeat, launches the resolved home-screen activity in a new task
		// instead of finishing, so this screen stays alive. Returning true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			PackageManager packageManager = getPackageManager();
			ResolveInfo findResolveInfos = packageManager.resolveActivity( new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0);
			ActivityInfo activityInfo = findResolveInfos.activityInfo;
			Intent intentDesk = new Intent(Intent.ACTION_MAIN);
			intentDesk.addCategory(Intent.CATEGORY_LAUNCHER);

			intentDesk.setComponent(new ComponentName(activityInfo.packageName,activityInfo.name));
			intentDesk.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				startActivity(intentDesk);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}
		return false;
	}
	/**
	 * Adds FLAG_ACTIVITY_NEW_TASK and turns the two launch exceptions into toasts instead of
	 * letting them propagate.
	 */
	public void startActivitySafely(Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			DialogFactory.showToast(this, "ActivityNotFoundException");
		} catch (SecurityException e) {
			DialogFactory.showToast(this, "SecurityException");
		}
	}
	/**
	 * Runs on the thread that created the activity, so receivers, background threads and
	 * ChatService (through the Messenger) all funnel UI changes through these codes.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
				public void handleMessage(android.os.Message msg) {
					    switch (msg.what) {
						// Code 1 stops the spinner, reloads contacts from the cache and rebuilds
						// the conversation list and its adapter.
						case 1:
							iv_roacte.clearAnimation();
							iv_roacte.setVisibility(View.GONE);
							contactsAdapter.setList(getContactsList());
							contactsAdapter.notifyDataSetChanged();
							setRadioButton((RadioButton) rg_tag.getChildAt(TAG_NUM),0,"");
							relaodMenuCreator(creator);
							break;
						case 2:
							// The first five code-2 messages restart ChatService, raising
							// loginTimes to 1 through 5; the sixth and later ones only show the
							// failure toast.
							if (loginTimes<5) {
								loginTimes++;
								LogUtils.i("TAG","自动登陆："+loginTimes);
								startService(new Intent(MainActivity.this, ChatService.class).putExtra("messager", new Messenger(handler)));
							}else{
								Toast.makeText(getApplicationContext(), "对不起,自动登陆失败,请稍后再试!", Toast.LENGTH_SHORT).show();
							}
							break;
						case 3:
							Toast.makeText(getApplicationContext(), "对不起,登陆失败,请稍后再试!", Toast.LENGTH_SHORT).show();
							iv_roacte.clearAnimation();
							iv_roacte.setVisibility(View.GONE);
							break;
						
						case 5:
							iv_roacte.clearAnimation();
							iv_roacte.setVisibility(View.GONE);
							contactsAdapter.setList(getContactsList());
							break;
						case 6:
							//获取好友列表
							MyRoster roster = (MyRoster)msg.obj;
							contactsAdapter.setRoster(roster);
							contactsAdapter.notifyDataSetChanged();
							break;
						case 7:
							MyRoster roster2 = (MyRoster)msg.obj;
							contactsAdapter.setRoster(roster2);
							break;
						case 8:
							//检测好友是否在线
							String mAccounts = PrefsUtils.readPrefs(MainActivity.this, "mAccounts");
							if (!"".equals(mAccounts)) {
										PacketWriterBroast.startPingManager(MainActivity.this);
									return;
								}
							break;
						case 9:
							// obj holds the id string from offlineCastReceiver. The ids are sent
							// for deletion only when non-empty, but the list is rebuilt either
							// way.
							String meseagelist = (String)msg.obj;
							if (meseagelist.length()>0) {
								DeleteOfflineMessage(meseagelist);
							}
							setRadioButton((RadioButton) rg_tag.getChildAt(TAG_NUM),0,"offline");
							chatAdapter.notifyDataSetChanged();
							relaodMenuCreator(creator);
							break;
						case 100:
							setRadioButton((RadioButton) rg_tag.getChildAt(TAG_NUM),0,"");
							relaodMenuCreator(creator);
							break;
						
						case 8000:
							// Reads the roster from the current connection without a null check,
							// so it relies on an existing connection.
							MyRoster roster1 = XmppConnection.getConnection().getMyRoster();
							contactsAdapter.setRoster(roster1);
							 iv_roacte.clearAnimation();
							 iv_roacte.setVisibility(View.GONE);
							break;
						case 10000:
							// Sent by netReceiver after reconnecting. It skips the offline fetch
							// only the first time, then clears loginoffline so every later
							// reconnect fetches.
							if (!loginoffline) {
								getOfflineMassage(PrefsUtils.readPrefs(getApplicationContext(), "mAccounts"));
								LogUtils.e("wwwww","换网了");
							}
							contactsAdapter.notifyDataSetChanged();
							loginoffline = false;
							break;
						case 111111:
							iv_roacte.clearAnimation();
							break;
						default:
							break;
						}
				};
			};
	/**
	 * Counts calls to getOfflineMassage.
	 */
	int num_off = 0;
	/**
	 * Removes the avatar from Fresco's disk and memory caches before setting it again, so a
	 * changed picture is fetched fresh. It then applies a circular hierarchy and rebuilds the
	 * conversation list.
	 */
	@Override
	protected void onRestart() {
		Uri uri = Uri.parse(Constants.headicon + TENANT_ID
				+ "/" + mAccounts + ".jpg");
		changePhoto(uri);
		iv_meicon.setImageURI(uri);
		GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder
				.newInstance(getResources())
				.setRoundingParams(RoundingParams.asCircle()).setFadeDuration(50)
				.build();
		set_userimage.setHierarchy(hierarchy);
		set_userimage.setImageURI(uri);
		handler.sendEmptyMessage(100);
		super.onRestart();
	}
	/**
	 * Pinned rows (desc5 "1") come before unpinned ones. Two pinned rows compare equal, and
	 * Collections.sort is stable, so they keep their prior order. Two unpinned rows compare
	 * getTime() strings in reverse, so the one with the greater time string comes first.
	 */
	class ShortMessage implements Comparator<ChatEy> {
		@Override
		public int compare(ChatEy infomation1,
				ChatEy infomation2) {
			if ("1".equals(infomation1.getDesc5())&&"1".equals(infomation2.getDesc5())) {
				return 0;
			}else if("1".equals(infomation1.getDesc5())&&!"1".equals(infomation2.getDesc5())){
				return -1;
			}else if(!"1".equals(infomation1.getDesc5())&&"1".equals(infomation2.getDesc5())){
				return 1;
			}
			
			return infomation2.getTime().compareTo(infomation1.getTime()) ;
		}
	}

	
	/**
	 * Unregisters all ten receivers registered in onCreate and removes this screen from the
	 * application's activity lists.
	 */
	protected void onDestroy() {
		ProjectApplication.activitys.remove(this);
		unregisterReceiver(messageReceiver);
		unregisterReceiver(todomessageReceiver);
		unregisterReceiver(presenceReceiver);
		unregisterReceiver(netReceiver);
		unregisterReceiver(dissolutionrecBroastCastReceiver);
		unregisterReceiver(toNumberBroadcast);
		unregisterReceiver(loginBroadcastReceiver);
		unregisterReceiver(closeBroastCastReceiver);
		unregisterReceiver(offlineCastReceiver);
		//移除临时activity
		ProjectApplication.tempAcivty.remove(this);
		ProjectApplication.tempGrowAcivty.remove(this);
		unregisterReceiver(screenBroadcastReceiver);
		
		super.onDestroy();
	};
	
	
	
	/*
	 * 获取成长币与积分
	 */
	WebServiceListenerXml creditLisener = new WebServiceListenerXml() {

		@Override
		public void onComplete(String result) {
			if (result != null) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					JSONArray jsonArray = jsonObject.getJSONArray("getUserCredit");
					JSONObject jsonObject2 = jsonArray.getJSONObject(0);
					final String creditnum = jsonObject2.getString("CREDIT");
				//签到按钮显示
				if (jsonObject.has("getUserSign")) {
					JSONArray jsonArray2 = jsonObject.getJSONArray("getUserSign");
					JSONObject jsonObject3 = jsonArray2.getJSONObject(0);
					String COUNT = jsonObject3.getString("COUNT");
					if ("1".equals(COUNT)) {
						tv_sign_in.setTextColor(getResources().getColor(R.color.gray_text));
						tv_sign_in.setText("已签到");
						rr_sign.setClickable(false);
					}
				}
				tv_persion_credit.setText(creditnum);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	};
	/**
	 * Calls TxyCommon/getUserCreditService for the account; the reply goes to creditLisener.
	 */
	private void getCreditcount(final String mAccounts) {
		JsonAsynTaskXml jsonAsynTask = new JsonAsynTaskXml(creditLisener,
				this, true,false);
		jsonAsynTask.setArg0("TxyCommon");
		jsonAsynTask.setArg1("getUserCreditService");
		HashMap<String, String> hashMap1 = new HashMap<String, String>();
		hashMap1.put("username", mAccounts);
		jsonAsynTask.setParams(hashMap1);
		jsonAsynTask.execute();
	}
	
 
	/**
	 * Clears the URI's entries in both disk caches and the memory cache, keyed by the URI string.
	 */
	private void changePhoto(Uri uri) {
		Fresco.getImagePipelineFactory().getMainDiskStorageCache().remove(new SimpleCacheKey(uri.toString()));
		Fresco.getImagePipelineFactory().getSmallImageDiskStorageCache().remove(new SimpleCacheKey(uri.toString()));  
		Fresco.getImagePipeline().evictFromMemoryCache(uri);
	}


	/**
	 * 网络监测广播
	 */
	int indexNet = 0;
	/**
	 * When a network is available, the no-network header is hidden. A background thread then drops
	 * the current XMPP connection, calls connectAndLogin and posts code 10000. Without a network
	 * the header is shown and contacts are redrawn. Both branches wait until lv_chat exists.
	 */
	private BroadcastReceiver netReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			//获取到网络状态的改变的广播  去重连 去获取未同步的数据
			if (intent.getAction().equals(
					ConnectivityManager.CONNECTIVITY_ACTION)) {

				LogUtils.e("网络状态变化的广播", "进入了网络变化的广播！");
				ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNetworkInfo = connectivityManager
						.getActiveNetworkInfo();

				if (activeNetworkInfo != null
						&& activeNetworkInfo.isAvailable()) {// 网络可用
						
							if (lv_chat!=null) {
								rr_root.setVisibility(View.GONE);
									new Thread() {
										public void run() {
											// 断开旧连接
											XMPPConnection connection = XmppConnection.getConnection();
											if (connection != null) {
												connection.disconnect();
											}

											// 重新连接并登录
											ProjectApplication.connectAndLogin();
											handler.sendEmptyMessage(10000);
										};
									}.start();
							
						}
					}else{
						//网络不可用
						if (lv_chat!=null) {
							rr_root.setVisibility(View.VISIBLE);
							contactsAdapter.notifyDataSetChanged();
						}
					}
			}
		}
	};
	/**
	 * Any new message hides the empty label and rebuilds the list through code 100.
	 */
	BroadcastReceiver messageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			
			//更新消息列表
			tv_no_data.setVisibility(View.GONE);
			handler.sendEmptyMessage(100);
			
		}
	};
	
	/**
	 * Clearing chatEy before the rebuild makes setRadioButton request a fresh to-do count.
	 */
	BroadcastReceiver todomessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			
			//更新待办数量
			tv_no_data.setVisibility(View.GONE);
			chatEy = null;
			handler.sendEmptyMessage(100);
		}
	};
	
	
	
	/**
	 * An empty argument falls back to the stored account. The call is
	 * TxyInfo/listOfflineMsgService, answered through OfflineMassageLisener.
	 */
	private void getOfflineMassage(final String mAccounts) {
		num_off++;
		String account = "";
		if ("".equals(mAccounts)) {
			account = PrefsUtils.readPrefs(getApplicationContext(), "mAccounts");
		}else{
			account = mAccounts;
		}
		
		JsonAsynTaskXml jsonAsynTask = new JsonAsynTaskXml(OfflineMassageLisener,this, false,false);
		jsonAsynTask.setArg0("TxyInfo");
		jsonAsynTask.setArg1("listOfflineMsgService");
		HashMap<String, String> hashMap1 = new HashMap<String, String>();
		hashMap1.put("username", account);
		jsonAsynTask.setParams(hashMap1);
		jsonAsynTask.execute();
	}
	
	
	/*
	 * 获取个人离线数据接口
	 */
		WebServiceListenerXml OfflineMassageLisener = new WebServiceListenerXml() {

			@Override
			public void onComplete(String result) {
				// Saves the raw reply under the "Result" preference and starts
				// SaveOfflineMessageService with "save"; a null reply starts nothing.
				LogUtils.e("result", result);
				if (result != null) {
					PrefsUtils.writePrefs(getApplicationContext(), "Result", result);
					Intent intent = new Intent(MainActivity.this,SaveOfflineMessageService.class);
					intent.putExtra("result", "save");
					startService(intent);
				}

			}
		};
		
	
	/**
	 * 删除离线接口返回结果
	 */
	WebServiceListenerXml DeleteOfflineMassageLisener = new WebServiceListenerXml() {
		// Reads COLNUM from the first delOfflineMsg element when returnCode is "000"; the success
		// toast appears only when COLNUM is the empty string.
		@Override
		public void onComplete(String result) {
			if (result != null) {
				try {
					JSONObject deleteOfflinejb = new JSONObject(result);
					String returnCode = deleteOfflinejb.getString("returnCode");
					if ("000".equals(returnCode)) {
						JSONArray jsonArray = deleteOfflinejb.getJSONArray("delOfflineMsg");
						JSONObject jsonObject2 = jsonArray.getJSONObject(0);
						String creditnum = jsonObject2.getString("COLNUM");
						LogUtils.e("离线数据接口", creditnum);
						if ("".equals(creditnum)) {
							ToastAlone.showToast(MainActivity.this, "离线数据删除成功！", Toast.LENGTH_SHORT);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	};
	
	/**
	 * Overwrites the mAccounts field with the stored account before sending the id string to
	 * TxyInfo/delOfflineMsgService.
	 */
	protected void DeleteOfflineMessage(String meseagelist) {
		mAccounts = PrefsUtils.readPrefs(getApplicationContext(), "mAccounts");
		LogUtils.e("离线删除账号", mAccounts);
		JsonAsynTaskXml jsonAsynTask = new JsonAsynTaskXml(DeleteOfflineMassageLisener,
				this, false,false);
		jsonAsynTask.setArg0("TxyInfo");
		jsonAsynTask.setArg1("delOfflineMsgService");
		HashMap<String, String> hashMap1 = new HashMap<String, String>();
		hashMap1.put("username", mAccounts);
		hashMap1.put("idStr", meseagelist);
		jsonAsynTask.setParams(hashMap1);
		jsonAsynTask.execute();
	}

	/**
	 * Success needs returnCode "000" and sign COLNUM "1". It shows the earned CREDIT and refetches
	 * the credit, which also greys the sign-in label. A null reply, any other code or value, or an
	 * exception shows "签到失败！".
	 */
	private void signIn() {

		JsonAsynTaskXml jsonAsynTaskXml = new JsonAsynTaskXml(
				new WebServiceListenerXml() {

					@Override
					public void onComplete(String result) {
						if (result != null) {
							try {
								JSONObject rootJson = new JSONObject(result);
								String returnCode = rootJson.getString("returnCode");
								if ("000".equals(returnCode)) {
									JSONArray jsonArray = rootJson.getJSONArray("sign");
									JSONObject jsonObject = jsonArray.getJSONObject(0);
									String COLNUM = jsonObject.getString("COLNUM");
									if ("1".equals(COLNUM)) {
										JSONArray jsonArray2 = rootJson.getJSONArray("getCredit");
										JSONObject jsonObject2 = jsonArray2.getJSONObject(0);
										String COUNT = jsonObject2.getString("CREDIT");
										DvAppUtil.showToast_gold(MainActivity.this, COUNT);
										getCreditcount(mAccounts);
									}else{
										ToastAlone.showToast(MainActivity.this, "签到失败！", Toast.LENGTH_SHORT);
									}
								}else{
									ToastAlone.showToast(MainActivity.this, "签到失败！", Toast.LENGTH_SHORT);
								}
							} catch (Exception e) {
								e.printStackTrace();
								ToastAlone.showToast(MainActivity.this, "签到失败！", Toast.LENGTH_SHORT);
									
							}
						}else{
							ToastAlone.showToast(MainActivity.this, "签到失败！", Toast.LENGTH_SHORT);
						}
					}
				}, this, true,false);
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("username", mAccounts);
		hashMap.put("appSource", "android");
		jsonAsynTaskXml.setArg0("TxyCommon");
		jsonAsynTaskXml.setArg1("signService");
		jsonAsynTaskXml.setParams(hashMap);
		jsonAsynTaskXml.execute();
	}
	/**
	 * Converts dp to pixels with the display density and truncates; 90 dp at density 2.0 gives
	 * 180.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, getResources().getDisplayMetrics());
	}
	/**
	 * Stores the picture list from the "listPictureBean" extra into the field below and shows a
	 * toast.
	 */
	class LocalReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			listPictureBean = (ArrayList) intent.getParcelableExtra("listPictureBean");
			Toast.makeText(context, "received local broadcast", Toast.LENGTH_SHORT).show();
		}
	}
	private ArrayList<SelectPictureBean> listPictureBean;
	private LocalBroadcastManager localBroadcastManager;
}
