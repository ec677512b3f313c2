/*
 * Declares an empty activity; nothing is added to Activity here.
 */
package com.tornenor.tongxinyuan.activity;

import android.app.Activity;

public class TeacherBabyHealthActivity extends Activity {
}
