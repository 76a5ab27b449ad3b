/*
 * Shows the shop's refund request page for one order inside a WebView. onCreate builds the page
 * URL from the order id and the ApiClient token, enables JavaScript, and exposes a RefundBack
 * object to page scripts under the name "demo". RefundPageClient keeps the shop's own links in the
 * WebView and sends other links to an external viewer. onCodeResult and goBack both close the
 * screen.
 */
package com.belmebex.www.function.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.belmebex.www.BaseActivity;
import com.belmebex.www.R;

import desire.RefundBack;

import unnamed.ApiClient;
import unnamed.ProgressChromeClient;

public class RefundOrderActivity extends BaseActivity {
    private WebView webView;

    private ProgressBar loadingBar;

    private String orderId;

    private ProgressBar progressBar;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.refund_order);

        setTitleText(getString(R.string.request_refund));

        orderId = getIntent().getStringExtra("com.belmebex.www.intent.extra.ORDER");

        webView = findViewById(R.id.webview);
        loadingBar = getTitleProgressBar();
        progressBar = findViewById(R.id.progress);

        // The cache is cleared so the refund page is fetched again rather than served from an
        // earlier visit.
        webView.clearCache(true);

        // The chrome client drives both the in-page progress bar and the one in the title bar.
        webView.setWebChromeClient(new ProgressChromeClient(progressBar, loadingBar));

        webView.setWebViewClient(new RefundPageClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.addJavascriptInterface(new RefundBack(this).getObj(), "demo");

        String url = "https://www.shop.example/index.php?mod=refund&appcode=YOUR_APP_CODE&oid="
                + orderId + "&token=" + ApiClient.getInstance(this).getToken();

        webView.loadUrl(url);
    }
    
    @Override
    protected void onCodeResult(int returnValue) {
        // Only code 4 closes the screen; any other code leaves it open.
        if (returnValue == 4) {
            finish();
        }
    }

    public void goBack() {
        finish();
    }

    static class RefundPageClient extends WebViewClient
    {

        final RefundOrderActivity activity;

        RefundPageClient(RefundOrderActivity refundActivity)
        {
            activity = refundActivity;
        }

        /**
         * Returning true stops the WebView from handling the navigation itself. For example, a
         * link on the same site is then loaded explicitly, while any other address opens through
         * an ACTION_VIEW intent.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Load the shop's own pages inside this WebView, and other sites in the browser
            if (url.startsWith("https://www.shop.example/")) {
                view.loadUrl(url);
            } else {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            return true;
        }
    }
}
