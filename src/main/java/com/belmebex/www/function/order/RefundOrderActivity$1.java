package com.belmebex.www.function.order;

import android.content.Intent;
import android.net.Uri;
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
        // Load the shop's own pages inside this WebView, and other sites in the browser
        if (url.startsWith("https://www.shop.example/")) {
            view.loadUrl(url);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        return true;
    }
}
