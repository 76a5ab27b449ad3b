package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Shows a page's load progress on both bars while it loads, and hides them when it is done.
 */
public class ProgressChromeClient extends WebChromeClient {

    private final ProgressBar progressBar;

    private final ProgressBar loadingBar;

    public ProgressChromeClient(ProgressBar progressBar, ProgressBar loadingBar) {
        this.progressBar = progressBar;
        this.loadingBar = loadingBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The bars show below 100 and are gone at 100. WebView reports progress from 0 to 100.
        int visibility = newProgress < 100 ? View.VISIBLE : View.GONE;
        progressBar.setProgress(newProgress);
        progressBar.setVisibility(visibility);
        loadingBar.setProgress(newProgress);
        loadingBar.setVisibility(visibility);
        super.onProgressChanged(view, newProgress);
    }
}
