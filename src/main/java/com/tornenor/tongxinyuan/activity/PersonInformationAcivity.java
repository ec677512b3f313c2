/*
 * Declares an empty activity; all behavior is inherited from Activity.
 */
package com.tornenor.tongxinyuan.activity;

import android.app.Activity;

public class PersonInformationAcivity extends Activity {
}
