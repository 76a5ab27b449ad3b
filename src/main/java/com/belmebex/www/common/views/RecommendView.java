/*
 * Shows recommended deals in a vertical inner layout. Each attach starts a RecommendLoadTask with
 * this view and its context, and the task reaches the inner layout through getListLayout.
 */
package com.belmebex.www.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

import unnamed.RecommendLoadTask;

/**
 * The recommended deals, loaded from the API each time the view is attached to a window.
 */
public class RecommendView extends LinearLayout {

    private final LinearLayout listLayout;

    public RecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(VERTICAL);
        addView(listLayout);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This runs on every attach, so a view that is attached again starts a new load.
        new RecommendLoadTask(this, getContext()).execute(new List[0]);
    }

    public static LinearLayout getListLayout(RecommendView view) {
        return view.listLayout;
    }
}
