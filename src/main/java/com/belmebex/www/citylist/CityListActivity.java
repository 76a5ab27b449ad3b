/*
 * A screen that adds nothing to the platform Activity's default behaviour.
 */
package com.belmebex.www.citylist;

import android.app.Activity;

public class CityListActivity extends Activity {
}
