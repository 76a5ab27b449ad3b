package desire;

import android.webkit.JavascriptInterface;

import com.belmebex.www.function.order.RefundOrderActivity;

/**
 * The refund page's way back: it calls goBack() on the object that getObj() gives.
 */
public class RefundBack {

    private final RefundOrderActivity activity;

    public RefundBack(RefundOrderActivity activity) {
        this.activity = activity;
    }

    public Object getObj() {
        return this;
    }

    @JavascriptInterface
    public void goBack() {
        // The page calls in on a thread of the WebView's own.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Because this runs on the UI thread, goBack may touch views.
                activity.goBack();
            }
        });
    }
}
