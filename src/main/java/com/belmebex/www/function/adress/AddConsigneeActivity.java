/*
 * A screen that adds nothing to the platform Activity's default behaviour.
 */
package com.belmebex.www.function.adress;

import android.app.Activity;

public class AddConsigneeActivity extends Activity {
}
