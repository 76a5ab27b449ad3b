/*
 * A screen that adds nothing to the platform Activity's default behaviour.
 */
package com.belmebex.www.function.deal;

import android.app.Activity;

public class DealDetailActivity extends Activity {
}
