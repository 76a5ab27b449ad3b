/*
 * A screen that adds nothing to the platform Activity's default behaviour.
 */
package com.belmebex.www;

import android.app.Activity;

public class LotteryResult extends Activity {
}
