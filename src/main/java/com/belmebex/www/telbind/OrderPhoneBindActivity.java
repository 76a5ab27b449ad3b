/*
 * A screen that adds nothing to the platform Activity's default behaviour.
 */
package com.belmebex.www.telbind;

import android.app.Activity;

public class OrderPhoneBindActivity extends Activity {
}
