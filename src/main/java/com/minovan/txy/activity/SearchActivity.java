/*
 * Searches either a contact list passed in by the caller or the locally stored messages as the
 * user types, and opens a chat or list screen for the tapped result. onCreate reads the "type"
 * extra once. When it equals "找人", the contact groups from the "contacts" extra are searched;
 * otherwise four database queries are merged into chatMessageList, which chatAdapter wraps. Every
 * text change in etSearch reruns the whole search from scratch. Contact taps open ChatActivity,
 * while message taps are routed by the entry's name, id and type.
 */
package com.minovan.txy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tongxinyuan.util.PrefsUtils;
import com.example.tongxinyuan.util.StringUtilsTxy;
import com.tornenor.niuniu.R;
import com.tornenor.tongxinyuan.activity.ChatActivity;
import com.tornenor.tongxinyuan.activity.ClassNewsPublishListActivity;
import com.tornenor.tongxinyuan.activity.KindergartenConsulteListActivity;
import com.tornenor.tongxinyuan.activity.SchoolInformationListActivity;
import com.tornenor.tongxinyuan.activity.ToDoActivity;
import com.tornenor.tongxinyuan.adapter.ChatAdapter;
import com.tornenor.tongxinyuan.adapter.ContactAdapter;
import com.tornenor.tongxinyuan.application.Constants;
import com.tornenor.tongxinyuan.application.ProjectApplication;
import com.tornenor.tongxinyuan.sqlite.DBManager;
import com.minovan.txy.bean.ChatEy;
import com.minovan.txy.bean.ContactBean;
import com.minovan.txy.bean.ContactGroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 从这里跳转到聊天界面的逻辑，聊天的ID好像是这样生成的：ID +@ +Constants.openfireIp.
 */
public class SearchActivity extends Activity {

    private EditText etSearch;
    private TextView btnSearch;
    private ImageView ivDeleteText;
    private ListView lv_chat;
    private ListView lv_contacts;

    private ArrayList<ContactGroupBean> contactsList;
    private List<ChatEy> chatMessageList = new ArrayList<>();
    private ContactAdapter contactAdapter;
    private ChatAdapter chatAdapter;

    /**
     * Set from the intent in onCreate and read on every keystroke to choose contact search or
     * message search.
     */
    private String type = "";
    /**
     * The signed-in account read from preferences, passed to the person-to-person message query.
     */
    private String mAccounts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProjectApplication.activitys.add(this);
        setContentView(R.layout.activity_search);
        Intent intent = getIntent();
        // getExtras() is used without a null check, so the caller must supply an extras bundle; a
        // missing "type" leaves this null, which selects message search.
        type = intent.getExtras().getString("type");
        if("找人".equals(type)){
            // Filled only for "找人"; in the other mode it stays null, and only the contact branch
            // reads it.
            contactsList = (ArrayList<ContactGroupBean>)intent.getExtras().get("contacts");
        }

        lv_contacts = (ListView) findViewById(R.id.lv_contacts);
        contactAdapter = new ContactAdapter(this);
        lv_contacts.setAdapter(contactAdapter);

        btnSearch = (TextView) findViewById(R.id.btnSearch);
        mAccounts = PrefsUtils.readPrefs(this, "mAccounts");
        ivDeleteText = (ImageView) findViewById(R.id.ivDeleteText);
        etSearch = (EditText) findViewById(R.id.etSearch);
        lv_chat = (ListView) findViewById(R.id.lv_chat);
        // The adapter holds this same list object, so the later clear() and addAll() calls change
        // what is shown once notifyDataSetChanged runs.
        chatAdapter = new ChatAdapter(this, chatMessageList);
        lv_chat.setAdapter(chatAdapter);
        ivDeleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search button only closes the screen; searching is driven by text changes.
                finish();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text skips all work, so clearing the field leaves the previous results on
                // screen.
                if(!"".equals(etSearch.getText().toString())){
                    if("找人".equals(type)){
                        lv_chat.setVisibility(View.GONE);
                        ArrayList<ContactBean> contactBeans = new ArrayList<>();
                        // Walks every group and every contact in it; a match means the typed text
                        // is a case-sensitive substring of NAME, e.g. "an" matches "Jane" but not
                        // "ANNA".
                        for(int i=0;i<contactsList.size();i++){
                            ArrayList<ContactBean> array = contactsList.get(i).getContactBeanList();
                            for(int j=0;j<array.size();j++){
                                if(array.get(j).getNAME().contains(etSearch.getText().toString())){
                                    // Writes the group's name into the matched bean itself, so the
                                    // adapter row can carry the group the contact came from.
                                    array.get(j).setDepartment(contactsList.get(i).getGROUPNAME());
                                    contactBeans.add(array.get(j));
                                }
                            }
                        }
                        // A freshly built list is handed over on every change, so no earlier
                        // matches remain.
                        contactAdapter.setLists(contactBeans);
                    }else{
                        lv_contacts.setVisibility(View.GONE);
                        if (chatMessageList != null) {
                            lv_chat.requestLayout();
                            // Each keystroke appends into this same list, so it is emptied and the
                            // view notified first, to keep old results from mixing with new ones.
                            chatMessageList.clear();
                            chatAdapter.notifyDataSetChanged();
                        }
                        DBManager dbInstanceSystem = DBManager.getDbInstance(SearchActivity.this, "T_CHAT"); // 系统信息
                        // Results are appended in a fixed order: system notices, person chats,
                        // group chats, then information entries, and they appear in that order.
                        List<ChatEy> systemInfos = dbInstanceSystem.querySystemInfo_ByInfo("系统通知",etSearch.getText().toString());
                        chatMessageList.addAll(systemInfos);

                        // 人人聊天消息查询数据库
                        DBManager dbInstanceChat = DBManager.getDbInstance(SearchActivity.this, "T_CHAT");
                        // Both chat queries use the T_CHAT instance; the room query below takes
                        // only the search text, not the account.
                        List<ChatEy> chatLists2 = dbInstanceChat.queryPerson_ByInfo(mAccounts,etSearch.getText().toString());
                        chatMessageList.addAll(chatLists2);

                        // 群聊聊天消息
                        List<ChatEy> chatGroups = dbInstanceChat.queryRoom_ByInfo(etSearch.getText().toString());
                        chatMessageList.addAll(chatGroups);

                        // 信息
                        DBManager dbInstance = DBManager.getDbInstance(SearchActivity.this, "INFOMATION");
                        // Information entries come from a separate "INFOMATION" instance, and this
                        // query also needs the application context.
                        ArrayList<ChatEy> chatEyInformation = dbInstance.queryInformation_ByInfo(getApplicationContext(),etSearch.getText().toString());
                        chatMessageList.addAll(chatEyInformation);
                        // One refresh after all four queries, so the list redraws once per
                        // keystroke.
                        chatAdapter.notifyDataSetChanged();  // 现实消息列表

                        // 监听listview，跳转到详情界面
                        lv_chat.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                                // Reads the adapter's current list by position. This listener is
                                // set again on every keystroke, and the ListView keeps only the
                                // latest one.
                                String id = chatAdapter.getmList().get(position).getId();
                                String name = chatAdapter.getmList().get(position).getName();
                                // A local that shadows the field type; reassigning it below
                                // changes only the TYPE extra sent to ChatActivity.
                                String type = chatAdapter.getmList().get(position).getType();
                                if ("我的待办".equals(name)) {
                                    Intent intent = new Intent(SearchActivity.this, ToDoActivity.class);
                                    startActivity(intent);
                                } else if ("7".equals(type)) {
                                    Intent intent = new Intent();
                                    intent.putExtra("name", name);
                                    intent.putExtra("info", chatAdapter.getmList().get(position).getInfo());
                                    if ("普通资讯".equals(name)) {
                                        intent.setClass(SearchActivity.this, KindergartenConsulteListActivity.class);
                                        intent.putExtra("ID", "普通资讯");
                                    }
                                    if ("健康食谱".equals(name)) {
                                        intent.setClass(SearchActivity.this, KindergartenConsulteListActivity.class);
                                        intent.putExtra("ID", "健康食谱");
                                    }
                                    if ("卫生保健".equals(name)) {
                                        intent.setClass(SearchActivity.this, KindergartenConsulteListActivity.class);
                                        intent.putExtra("ID", "卫生保健");
                                    }
                                    if ("校内通知".equals(name)) {
                                        intent.setClass(SearchActivity.this, SchoolInformationListActivity.class);
                                        intent.putExtra("ID", "校内通知");
                                    }
                                    if ("班级通知".equals(name)) {
                                        intent.setClass(SearchActivity.this, ClassNewsPublishListActivity.class);
                                        intent.putExtra("ID", "班级通知");
                                    }
                                    startActivity(intent);
                                } else if (!StringUtilsTxy.isNull(id) && !StringUtilsTxy.isNull(type)) {
                                    // Every type except "-1" becomes "1": "3" is sent as "1" while
                                    // "-1" passes through, unless the id check below sets "40000".
                                    if (!"-1".equals(type)){
                                        type = "1";
                                    }
                                    // These two ids get type "40000" and their id as the name too,
                                    // and they skip the "&" split.
                                    if ("智慧接送".equals(id) || "系统通知".equals(id)){
                                        if ("智慧接送".equals(id)){
                                            type = "40000";
                                            id = "智慧接送";
                                            name = "智慧接送";
                                        }else {
                                            type = "40000";
                                            id = "系统通知";
                                            name = "系统通知";
                                        }
                                    }else {
                                        // Keeps only the part before the first "&": "a@b&c"
                                        // becomes "a@b", and an id without "&" is unchanged.
                                        id = id.split("&")[0];
                                    }
                                    Intent intent = new Intent();
                                    intent.putExtra("ID", id);
                                    intent.putExtra("NAME", name);
                                    intent.putExtra("TYPE", type);
                                    // toMobile is the part before "@": "a@b" gives "a", while an
                                    // id without "@", such as "系统通知", is sent whole.
                                    if(!"".equals(id) && id.contains("@")){
                                        intent.putExtra("toMobile", id.substring(0,id.indexOf("@")));
                                    }else{
                                        intent.putExtra("toMobile", id);
                                    }
                                    intent.setClass(SearchActivity.this, ChatActivity.class);
                                    startActivity(intent);
                                }
                            }
                        });

                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon only while the field has text.
                if (s.length() == 0) {
                    ivDeleteText.setVisibility(View.GONE);
                } else {
                    ivDeleteText.setVisibility(View.VISIBLE);
                }
            }


        });

        lv_contacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items come from the adapter's current search result, so positions match the rows
                // on screen.
                ContactBean contactBean = (ContactBean) contactAdapter.getItem(position);
                // Contacts with a null or empty name, as judged by StringUtilsTxy.isNull, do
                // nothing when tapped.
                if (!StringUtilsTxy.isNull(contactBean.getNAME())) {
                    Intent intent = new Intent(SearchActivity.this, ChatActivity.class);
                    // TYPE is always "1" here, and toMobile comes straight from MOBILE rather than
                    // being cut from the ID as on the message path.
                    intent.putExtra("ID", contactBean.getOPERATOR_ID()+"@" +Constants.openfireIp);
                    intent.putExtra("NAME", contactBean.getNAME());
                    intent.putExtra("toMobile",contactBean.getMOBILE());
                    intent.putExtra("TYPE", "1");
                    startActivity(intent);
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the add in onCreate, so the shared list drops this activity when it is
        // destroyed.
        ProjectApplication.activitys.remove(this);
    }
}
