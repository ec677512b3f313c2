/*
 * Declares an activity whose body is empty, relying on Activity defaults.
 */
package com.tornenor.tongxinyuan.activity;

import android.app.Activity;

public class SchoolInfomationDetailActivity extends Activity {
}
