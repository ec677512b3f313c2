/*
 * A selectable class with its org id, name and checked state, passed as a Parcelable.
 */
package com.minovan.txy.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 可选的班级 (GRADE 中 ORG_TYPE 1012 的一行)
 */
public class ClassBean implements Parcelable {
	public boolean isCheck;
	public String orgId;
	public String className;

	/**
	 * CREATOR uses this empty constructor and then fills in the fields.
	 */
	public ClassBean() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The fields are written in this order and CREATOR reads them back in the same order. The
		// boolean travels as int 1 or 0.
		dest.writeInt(isCheck ? 1 : 0);
		dest.writeString(orgId);
		dest.writeString(className);
	}

	public static final Parcelable.Creator<ClassBean> CREATOR = new Parcelable.Creator<ClassBean>() {
		@Override
		public ClassBean createFromParcel(Parcel source) {
			ClassBean bean = new ClassBean();
			bean.isCheck = source.readInt() == 1;
			bean.orgId = source.readString();
			bean.className = source.readString();
			return bean;
		}

		@Override
		public ClassBean[] newArray(int size) {
			return new ClassBean[size];
		}
	};
}
