/*
 * Shows the deal search layout and keeps its search field. The clear button gets a
 * DealSearchClearListener, which can reach that field through the static getSearchEdit.
 */
package com.belmebex.www.dealsearch;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.belmebex.www.R;

import unnamed.DealSearchClearListener;

public class DealSearchActivity extends Activity {

    private EditText searchEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deal_search);
        searchEdit = findViewById(R.id.search_edit);
        // searchEdit is assigned before the listener is attached, so the field is set by the time
        // any click arrives.
        findViewById(R.id.search_clear).setOnClickListener(new DealSearchClearListener(this));
    }

    public static EditText getSearchEdit(DealSearchActivity activity) {
        return activity.searchEdit;
    }
}
