package com.belmebex.www.qrcode;

import android.app.Activity;

/**
 * A screen that adds nothing to the platform Activity's default behaviour.
 */
public class CouponQRScanning extends Activity {
}
