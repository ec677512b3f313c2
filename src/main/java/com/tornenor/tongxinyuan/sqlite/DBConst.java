/*
 * Holds the chat table name and deletes one chat row for good by its _id. This differs from the
 * ISDELETE marking that DBManager's queries filter on.
 */
package com.tornenor.tongxinyuan.sqlite;

import android.content.Context;

/**
 * 表名与单条消息的删除
 */
public class DBConst {
	/** 聊天消息表 */
	public static final String CHAT = "T_CHAT";

	/** 删除一条聊天消息 */
	public static void deleteMessage(Context context, int _id) {
		DBManager.getDbInstance(context, CHAT).delete("_id = ?", new String[] { String.valueOf(_id) }, CHAT);
	}
}
