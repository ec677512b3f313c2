/*
 * Stores one Java-serialized object per file in the app's private files directory. writeObject
 * replaces the named file and readObject reads it back; both swallow errors.
 */
package com.example.tongxinyuan.util;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import android.content.Context;

/**
 * 对象序列化到应用私有文件目录
 */
public class FileUtils {

	public static void writeObject(Context context, String name, Object object) {
		try {
			// MODE_PRIVATE without append replaces any earlier file of the same name.
			ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(name, Context.MODE_PRIVATE));
			out.writeObject(object);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 没有该文件或读取失败时返回 null */
	public static Object readObject(Context context, String name) {
		try {
			ObjectInputStream in = new ObjectInputStream(context.openFileInput(name));
			Object object = in.readObject();
			in.close();
			return object;
		} catch (Exception e) {
			return null;
		}
	}
}
