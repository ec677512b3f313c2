/*
 * Declares an activity with an empty body, inheriting Activity behavior only.
 */
package com.tornenor.tongxinyuan.activity;

import android.app.Activity;

public class KindergartenConsulteListActivity extends Activity {
}
