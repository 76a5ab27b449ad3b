package com.belmebex.www.function.order;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class RefundOrderActivity$1 extends WebViewClient
{

    final RefundOrderActivity activity;

    RefundOrderActivity$1(RefundOrderActivity refundActivity)
    {
        activity = refundActivity;
}
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Load links inside this WebView
        view.loadUrl(url);
        return true;
    }
}
