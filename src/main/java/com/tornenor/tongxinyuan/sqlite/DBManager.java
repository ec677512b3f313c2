/*
 * Stores chat and info messages, organisations and children in one SQLite file, through a static
 * DBHelper shared by every DBManager instance. Message list queries hide rows whose ISDELETE is
 * '0', except querySystemInfo. Conversation lists keep one row per ID, or per TYPE for info
 * channels: the newest by TIME, then by _id. The search variants filter loaded rows in Java by
 * their text. DESC5 carries the pinned flag and is copied onto new rows of the same conversation.
 */
package com.tornenor.tongxinyuan.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.minovan.txy.bean.ChatEy;
import com.minovan.txy.bean.ClassBean;
import com.tornenor.tongxinyuan.entry.ChildEntry;
import com.tornenor.tongxinyuan.entry.ClassEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库 (一个库): T_CHAT 聊天消息, INFOMATION 资讯 (TYPE 为频道 1010~1014), GRADE 组织, child 孩子.
 * 每个方法自己指明所用的表.
 */
public class DBManager {

	/** 资讯频道, 下标 = 频道号 - 1010 */
	public static final String[] INFO_NAMES = { "普通资讯", "健康食谱", "卫生保健", "校内通知", "班级通知" };
	/**
	 * NULL counts as not deleted; only the string '0' hides a row.
	 */
	private static final String NOT_DELETED = "IFNULL(ISDELETE, '1') != '0'";
	/**
	 * This takes one bound argument, the own account plus @%, which leaves out conversations whose
	 * ID starts with the user's own JID. With mAccounts 13900000000, peer1@localhost&peer1 passes
	 * and 13900000000@localhost&x does not. IDs without @ are excluded too.
	 */
	private static final String PERSON = "ID LIKE '%@%' AND ID NOT LIKE '%@zkGroupChat%' AND ID NOT LIKE ?";
	private static final String ROOM = "ID LIKE '%@zkGroupChat%'";

	/**
	 * Instances exist only through getDbInstance, so helper is already set whenever an instance
	 * method uses it.
	 */
	private static DBHelper helper;

	private DBManager() {
	}

	public static synchronized DBManager getDbInstance(Context context, String table) {
		Context app = context.getApplicationContext();
		// The helper is rebuilt, and the old one closed, only when the application context
		// changes, for example with a new Application per Robolectric test. Otherwise every call
		// reuses it.
		if (helper == null || helper.context != app) {
			if (helper != null) {
				helper.close();
			}
			helper = new DBHelper(app);
		}
		// Each call returns a new wrapper that holds no state of its own; all work goes through
		// the static helper.
		return new DBManager();
	}

	static class DBHelper extends SQLiteOpenHelper {
		final Context context;

		DBHelper(Context context) {
			// The database is at version 1 and onUpgrade does nothing, so raising this number
			// alone leaves existing tables as they are.
			super(context, "tongxinyuan.db", null, 1);
			this.context = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// T_CHAT and INFOMATION share these columns, so insertMessage and query serve both;
			// message rows are read back by column name.
			String message = "(_id INTEGER PRIMARY KEY AUTOINCREMENT, ID TEXT, NAME TEXT, TYPE TEXT, INFO TEXT, TIME TEXT, USER TEXT,"
					+ " NIKENAME TEXT, MICTIME TEXT, DESC1 TEXT, DESC2 TEXT, DESC3 TEXT, DESC4 TEXT, DESC5 TEXT, DESC6 TEXT,"
					+ " DESC7 TEXT, DESC8 TEXT, DESC9 TEXT, DESC10 TEXT, ISDELETE TEXT)";
			db.execSQL("CREATE TABLE " + DBConst.CHAT + message);
			db.execSQL("CREATE TABLE INFOMATION" + message);
			// GRADE and child columns are read back by position in queryGrade and queryChildDesc1,
			// so their order here matters.
			db.execSQL("CREATE TABLE GRADE (ORG_ID TEXT, ORG_NAME TEXT, ORG_TYPE TEXT, DESC1 TEXT)");
			db.execSQL("CREATE TABLE child (SNAME TEXT, SNUMBER TEXT, CHILDORG TEXT, CHILDORGNAME TEXT, CUID TEXT, DESC1 TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	// ---------- 消息 ----------

	/** 存一条聊天消息 (ID 为会话, 单聊为 "对方JID&对方账号"), 会话的置顶 DESC5 沿用; 返回并设好 _id */
	public long insertChat(ChatEy ey) {
		return insertMessage(DBConst.CHAT, "ID", ey.getId(), ey);
	}

	/** 存一条资讯消息, ey 的 TYPE 为频道 1010~1014; 频道的置顶沿用; 返回 _id */
	public long insertInformation(ChatEy ey) {
		return insertMessage("INFOMATION", "TYPE", ey.getType(), ey);
	}

	private long insertMessage(String table, String key, String value, ChatEy ey) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("ID", ey.getId());
		values.put("NAME", ey.getName());
		values.put("TYPE", ey.getType());
		values.put("INFO", ey.getInfo());
		values.put("TIME", ey.getTime());
		values.put("USER", ey.getUser());
		values.put("NIKENAME", ey.getNikeName());
		values.put("MICTIME", ey.getMicTime());
		String[] desc = { ey.getDesc1(), ey.getDesc2(), ey.getDesc3(), ey.getDesc4(), ey.getDesc5(), ey.getDesc6(),
				ey.getDesc7(), ey.getDesc8(), ey.getDesc9(), ey.getDesc10() };
		for (int i = 0; i < desc.length; i++) {
			values.put("DESC" + (i + 1), desc[i]);
		}
		// When the new row has no DESC5, it copies DESC5 from the newest row with the same key (ID
		// for chat, TYPE for info), so a pinned conversation stays pinned as messages arrive. With
		// no earlier row, DESC5 stays null.
		if (desc[4] == null) {
			Cursor c = db.rawQuery("SELECT DESC5 FROM " + table + " WHERE " + key + " = ? ORDER BY _id DESC LIMIT 1",
					new String[] { value });
			if (c.moveToFirst()) {
				values.put("DESC5", c.getString(0));
			}
			c.close();
		}
		// A new row is visible unless the ChatEy carries its own delete value. This also makes a
		// channel marked deleted show again once a new message arrives.
		values.put("ISDELETE", ey.delete == null ? "1" : ey.delete);
		long _id = db.insert(table, null, values);
		// db.insert returns -1 on failure, and that value is stored as the _id as well.
		ey.set_id((int) _id);
		return _id;
	}

	/** 一个会话的消息 (未删除), 按时间先后 */
	public List<ChatEy> queryChatInfo(String id) {
		// TIME in yyyy-MM-dd HH:mm:ss form sorts in time order as text, and _id orders messages
		// within the same second by arrival.
		return query("SELECT * FROM " + DBConst.CHAT + " WHERE ID = ? AND " + NOT_DELETED + " ORDER BY TIME, _id", id);
	}

	/** 系统会话 (智慧接送 / 系统通知) 的最新一条, 含已删除的 (由 delete 区分) */
	public List<ChatEy> querySystemInfo(String id) {
		// No ISDELETE filter here: the caller reads delete on the single returned row. The list is
		// empty when the conversation has no rows.
		return query("SELECT * FROM " + DBConst.CHAT + " WHERE ID = ? ORDER BY TIME DESC, _id DESC LIMIT 1", id);
	}

	/** 单聊会话 (ID 为对方 JID, 不是群也不是自己), 每个会话最新的一条 */
	public List<ChatEy> queryPerson(String mAccounts) {
		// With mAccounts 13900000000, the bound argument 13900000000@% excludes the user's own
		// conversations.
		return queryLast(DBConst.CHAT, PERSON, mAccounts + "@%");
	}

	/** 群聊会话, 每个会话最新的一条 */
	public List<ChatEy> queryRoom() {
		return queryLast(DBConst.CHAT, ROOM);
	}

	/** 资讯频道, 每个频道最新的一条 (type "7", name 为频道名) */
	public ArrayList<ChatEy> queryInformation(Context context) {
		// The correlated subquery keeps an info row only if it is the newest non-deleted row of
		// its TYPE, which gives one row per channel. A channel whose rows are all deleted
		// disappears.
		return toChannels(query("SELECT * FROM INFOMATION t WHERE _id = (SELECT _id FROM INFOMATION WHERE TYPE = t.TYPE AND "
				+ NOT_DELETED + " ORDER BY TIME DESC, _id DESC LIMIT 1)"));
	}

	/**
	 * The search variants load non-deleted rows newest first and filter them by text in Java, not
	 * in SQL.
	 */
	public List<ChatEy> querySystemInfo_ByInfo(String id, String text) {
		return match(query("SELECT * FROM " + DBConst.CHAT + " WHERE ID = ? AND " + NOT_DELETED
				+ " ORDER BY TIME DESC", id), text);
	}

	public List<ChatEy> queryPerson_ByInfo(String mAccounts, String text) {
		return match(query("SELECT * FROM " + DBConst.CHAT + " WHERE " + PERSON + " AND " + NOT_DELETED
				+ " ORDER BY TIME DESC", mAccounts + "@%"), text);
	}

	public List<ChatEy> queryRoom_ByInfo(String text) {
		return match(query("SELECT * FROM " + DBConst.CHAT + " WHERE " + ROOM + " AND " + NOT_DELETED
				+ " ORDER BY TIME DESC"), text);
	}

	public ArrayList<ChatEy> queryInformation_ByInfo(Context context, String text) {
		// Every matching info message becomes its own channel row, so one channel can appear
		// several times.
		return toChannels(match(query("SELECT * FROM INFOMATION WHERE " + NOT_DELETED + " ORDER BY TIME DESC"), text));
	}

	/** 置顶 / 取消置顶一个会话 */
	public void updateDesc5(String id, String desc5, String table) {
		ContentValues values = new ContentValues();
		values.put("DESC5", desc5);
		// Sets DESC5 on every existing row of the ID; later rows pick it up through the copy in
		// insertMessage.
		update(values, "ID = ?", new String[] { id }, table);
	}

	/** 置顶 / 取消置顶一个资讯频道 */
	public void updateDesc5_tz(String flag, String desc5, String table) {
		ContentValues values = new ContentValues();
		values.put("DESC5", desc5);
		update(values, "TYPE = ?", new String[] { flag }, table);
	}

	/** 删除一个资讯频道 (它现有的消息) */
	public void updateInformationDeleteStatus(Context context, String flag) {
		ContentValues values = new ContentValues();
		values.put("ISDELETE", "0");
		// Only existing rows are marked. A later message for the channel is inserted with ISDELETE
		// 1 and shows the channel again.
		update(values, "TYPE = ?", new String[] { flag }, "INFOMATION");
	}

	public int update(ContentValues values, String whereClause, String[] whereArgs, String table) {
		return helper.getWritableDatabase().update(table, values, whereClause, whereArgs);
	}

	public int delete(String whereClause, String[] whereArgs, String table) {
		return helper.getWritableDatabase().delete(table, whereClause, whereArgs);
	}

	private List<ChatEy> queryLast(String table, String where, String... args) {
		// Placeholders in where are bound from args. The subquery picks the newest non-deleted row
		// per ID by TIME then _id, so each conversation with a visible row yields exactly one row.
		return query("SELECT * FROM " + table + " t WHERE " + where + " AND _id = (SELECT _id FROM " + table
				+ " WHERE ID = t.ID AND " + NOT_DELETED + " ORDER BY TIME DESC, _id DESC LIMIT 1)", args);
	}

	private ArrayList<ChatEy> query(String sql, String... args) {
		ArrayList<ChatEy> list = new ArrayList<ChatEy>();
		// Rows are mapped into ChatEy by column name, including ISDELETE into the public delete
		// field; the cursor is closed here.
		Cursor c = helper.getReadableDatabase().rawQuery(sql, args);
		while (c.moveToNext()) {
			ChatEy ey = new ChatEy();
			ey.set_id(c.getInt(c.getColumnIndex("_id")));
			ey.setId(c.getString(c.getColumnIndex("ID")));
			ey.setName(c.getString(c.getColumnIndex("NAME")));
			ey.setType(c.getString(c.getColumnIndex("TYPE")));
			ey.setInfo(c.getString(c.getColumnIndex("INFO")));
			ey.setTime(c.getString(c.getColumnIndex("TIME")));
			ey.setUser(c.getString(c.getColumnIndex("USER")));
			ey.setNikeName(c.getString(c.getColumnIndex("NIKENAME")));
			ey.setMicTime(c.getString(c.getColumnIndex("MICTIME")));
			ey.setDesc1(c.getString(c.getColumnIndex("DESC1")));
			ey.setDesc2(c.getString(c.getColumnIndex("DESC2")));
			ey.setDesc3(c.getString(c.getColumnIndex("DESC3")));
			ey.setDesc4(c.getString(c.getColumnIndex("DESC4")));
			ey.setDesc5(c.getString(c.getColumnIndex("DESC5")));
			ey.setDesc6(c.getString(c.getColumnIndex("DESC6")));
			ey.setDesc7(c.getString(c.getColumnIndex("DESC7")));
			ey.setDesc8(c.getString(c.getColumnIndex("DESC8")));
			ey.setDesc9(c.getString(c.getColumnIndex("DESC9")));
			ey.setDesc10(c.getString(c.getColumnIndex("DESC10")));
			ey.delete = c.getString(c.getColumnIndex("ISDELETE"));
			list.add(ey);
		}
		c.close();
		return list;
	}

	/** 文字含 text 的消息 */
	private static ArrayList<ChatEy> match(List<ChatEy> list, String text) {
		ArrayList<ChatEy> result = new ArrayList<ChatEy>();
		for (ChatEy ey : list) {
			// getText belongs to ChatEy. An empty query keeps every row, because any string
			// contains the empty string.
			if (ey.getText().contains(text)) {
				result.add(ey);
			}
		}
		return result;
	}

	/** 资讯消息 -> 频道行: ID 为频道号, NAME 为频道名, TYPE "7" */
	private static ArrayList<ChatEy> toChannels(List<ChatEy> list) {
		ArrayList<ChatEy> result = new ArrayList<ChatEy>();
		for (ChatEy ey : list) {
			int index = -1;
			try {
				// For TYPE 1013 the index is 3, giving the name 校内通知, ID 1013 and TYPE 7. A
				// non-numeric TYPE, or one outside 1010..1014, leaves the index out of range and
				// the row is dropped. Rows are changed in place.
				index = Integer.parseInt(ey.getType()) - 1010;
			} catch (NumberFormatException e) {
			}
			if (index >= 0 && index < INFO_NAMES.length) {
				ey.setId(ey.getType());
				ey.setName(INFO_NAMES[index]);
				ey.setType("7");
				result.add(ey);
			}
		}
		return result;
	}

	// ---------- 组织与孩子 (登录时写入) ----------

	/** 登录时写入用户的组织 (替换原有的) */
	public void insertGrade(List<ClassEntry> list) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// The table is cleared first, so a null or empty list leaves it empty.
		db.delete("GRADE", null, null);
		if (list != null) {
			for (ClassEntry entry : list) {
				ContentValues values = new ContentValues();
				values.put("ORG_ID", entry.getORG_ID());
				values.put("ORG_NAME", entry.getORG_NAME());
				values.put("ORG_TYPE", entry.getORG_TYPE());
				values.put("DESC1", entry.getDESC1());
				db.insert("GRADE", null, values);
			}
		}
	}

	/** 登录时写入用户的孩子 (替换原有的) */
	public void insertChild(List<ChildEntry> list) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.delete("child", null, null);
		if (list != null) {
			for (ChildEntry entry : list) {
				ContentValues values = new ContentValues();
				values.put("SNAME", entry.getSNAME());
				values.put("SNUMBER", entry.getSNUMBER());
				values.put("CHILDORG", entry.getCHILDORG());
				values.put("CHILDORGNAME", entry.getCHILDORGNAME());
				values.put("CUID", entry.getCUID());
				values.put("DESC1", entry.getDESC1());
				db.insert("child", null, values);
			}
		}
	}

	public ArrayList<ClassEntry> queryGradeType(String orgType) {
		return queryGrade("ORG_TYPE = ?", orgType);
	}

	/** 下一级组织 */
	public ArrayList<ClassEntry> queryDesc1(String orgId) {
		return queryGrade("DESC1 = ?", orgId);
	}

	/** 所有班级 */
	public ArrayList<ClassBean> queryClassBean() {
		ArrayList<ClassBean> list = new ArrayList<ClassBean>();
		// Classes are the GRADE rows whose ORG_TYPE is 1012.
		for (ClassEntry entry : queryGradeType("1012")) {
			ClassBean bean = new ClassBean();
			bean.orgId = entry.getORG_ID();
			bean.className = entry.getORG_NAME();
			list.add(bean);
		}
		return list;
	}

	private ArrayList<ClassEntry> queryGrade(String where, String arg) {
		ArrayList<ClassEntry> list = new ArrayList<ClassEntry>();
		// A null column list returns every column in table order, which the index reads below
		// depend on; ordering by rowid keeps insertion order.
		Cursor c = helper.getReadableDatabase().query("GRADE", null, where, new String[] { arg }, null, null, "rowid");
		while (c.moveToNext()) {
			ClassEntry entry = new ClassEntry();
			entry.setORG_ID(c.getString(0));
			entry.setORG_NAME(c.getString(1));
			entry.setORG_TYPE(c.getString(2));
			entry.setDESC1(c.getString(3));
			list.add(entry);
		}
		c.close();
		return list;
	}

	/** 当前显示的孩子 */
	public List<ChildEntry> queryChildDesc1() {
		List<ChildEntry> list = new ArrayList<ChildEntry>();
		// Returns only children whose DESC1 is 1, in insertion order. Columns are read by
		// position, in the order onCreate creates them.
		Cursor c = helper.getReadableDatabase().query("child", null, "DESC1 = ?", new String[] { "1" }, null, null, "rowid");
		while (c.moveToNext()) {
			ChildEntry entry = new ChildEntry();
			entry.setSNAME(c.getString(0));
			entry.setSNUMBER(c.getString(1));
			entry.setCHILDORG(c.getString(2));
			entry.setCHILDORGNAME(c.getString(3));
			entry.setCUID(c.getString(4));
			entry.setDESC1(c.getString(5));
			list.add(entry);
		}
		c.close();
		return list;
	}
}
