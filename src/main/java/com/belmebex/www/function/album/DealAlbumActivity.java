/*
 * A screen that adds nothing to the platform Activity's default behaviour.
 */
package com.belmebex.www.function.album;

import android.app.Activity;

public class DealAlbumActivity extends Activity {
}
