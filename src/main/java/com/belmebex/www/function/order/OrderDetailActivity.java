/*
 * A screen that adds nothing to the platform Activity's default behaviour.
 */
package com.belmebex.www.function.order;

import android.app.Activity;

public class OrderDetailActivity extends Activity {
}
