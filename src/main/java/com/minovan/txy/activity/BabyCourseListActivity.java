/*
 * An Activity subclass with no members; it behaves as a plain Activity.
 */
package com.minovan.txy.activity;

import android.app.Activity;

public class BabyCourseListActivity extends Activity {
}
