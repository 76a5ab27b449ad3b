/*
 * A screen that adds nothing to the platform Activity's default behaviour.
 */
package com.belmebex.www.function.feedback;

import android.app.Activity;

public class FeedBackActivity extends Activity {
}
