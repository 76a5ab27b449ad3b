/*
 * A screen that adds nothing to the platform Activity's default behaviour.
 */
package com.belmebex.www.function.account;

import android.app.Activity;

public class UserModifyPassword extends Activity {
}
