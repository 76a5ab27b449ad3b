package com.belmebex.www;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A screen with the app's title bar (a title and a progress bar) above its content.
 */
public class BaseActivity extends Activity {

    private TextView titleText;

    private ProgressBar titleProgressBar;

    private ViewGroup contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the title and content views can be found in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        titleText = findViewById(R.id.title_text);
        titleProgressBar = findViewById(R.id.title_progress);
        contentLayout = findViewById(R.id.content_layout);
    }

    /**
     * Call only after onCreate, because contentLayout is null until then. The layout is added
     * below the title bar.
     */
    public void setContentLayout(int layoutId) {
        getLayoutInflater().inflate(layoutId, contentLayout);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public ProgressBar getTitleProgressBar() {
        return titleProgressBar;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Subclasses get only the result code. The request code and data are not passed on.
        onCodeResult(resultCode);
    }

    /**
     * Receives the result code of a screen started for a result.
     */
    protected void onCodeResult(int resultCode) {
    }
}
