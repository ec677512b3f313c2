/*
 * An Activity subclass with no members; it behaves as a plain Activity.
 */
package com.minovan.txy.alipay;

import android.app.Activity;

public class MoneyBagActivity extends Activity {
}
