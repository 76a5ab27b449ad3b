/*
 * A screen that adds nothing to the platform Activity's default behaviour.
 */
package com.belmebex.www.function.coupon;

import android.app.Activity;

public class MyCouponListActivity extends Activity {
}
