/*
 * Opens the refund screen for order 1001 with ShopServer running, then checks the web view that
 * shows the refund page. Robolectric's WebView shadow exposes the last loaded URL, the installed
 * web and chrome clients, and the registered JavaScript bridge. The tests call those directly to
 * cover link handling, the bridge's close call, the result code that closes the screen, and the
 * two progress indicators.
 */
package com.belmebex.www.function.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belmebex.www.R;

import desire.RefundBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPreferences;
import unnamed.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class RefundOrderActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private RefundOrderActivity activity;

    private WebView webView;

    @Before
    public void open() throws Exception {
        ShopServer.start();
        // The order id travels as a string extra and becomes the oid parameter of the page URL.
        Intent intent = new Intent(app, RefundOrderActivity.class).putExtra("com.belmebex.www.intent.extra.ORDER", "1001");
        activity = Robolectric.buildActivity(RefundOrderActivity.class, intent).setup().get();
        webView = (WebView) activity.findViewById(R.id.webview);
    }

    @Test
    public void loadsTheRefundPageOfTheOrder() {
        assertEquals("申请退款", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        // Opening the screen fetched a token and stored it, and the page URL carries that same
        // token.
        String token = AppPreferences.getInstance(app).getToken();
        assertFalse(token.isEmpty());
        assertEquals("https://www.shop.example/index.php?mod=refund&appcode=YOUR_APP_CODE&oid=1001&token=" + token,
                shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void otherSitesOpenInTheBrowser() {
        String next = "https://www.shop.example/index.php?mod=refund&step=2";
        // A link on the shop host stays in the web view, while a link to another host is handed to
        // a started activity instead.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, next);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://other.example/");
        assertEquals(next, shadowOf(webView).getLastLoadedUrl());
        assertEquals("https://other.example/", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void pageBridgeCloses() {
        ((RefundBack) shadowOf(webView).getJavascriptInterface("demo")).goBack();
        // The bridge's close takes effect through the main looper, so the looper must be idled
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resultCodeFourCloses() {
        // Result code 3 leaves the screen open; of these two codes, only 4 finishes it.
        shadowOf(activity).callOnActivityResult(0, 3, null);
        assertFalse(activity.isFinishing());
        shadowOf(activity).callOnActivityResult(0, 4, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void barsFollowProgress() {
        ProgressBar progress = (ProgressBar) activity.findViewById(R.id.progress);
        ProgressBar loading = activity.getTitleProgressBar();
        // Partial progress shows both the page bar, at the same value, and the title bar spinner;
        // progress of 100 hides both.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(40, progress.getProgress());
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
    }
}
