/*
 * An Activity subclass with no members; it behaves as a plain Activity.
 */
package com.tornenor.tongxinyuan.activity;

import android.app.Activity;

public class BabyLeaveActivity extends Activity {
}
