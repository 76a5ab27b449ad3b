/*
 * A screen that adds nothing to the platform Activity's default behaviour.
 */
package com.belmebex.www.function.search;

import android.app.Activity;

public class SearchListTabActivity extends Activity {
}
