/*
 * A screen that adds nothing to the platform Activity's default behaviour.
 */
package com.belmebex.www.function.share;

import android.app.Activity;

public class ShareInvitationActivity extends Activity {
}
