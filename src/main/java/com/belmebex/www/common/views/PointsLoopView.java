/*
 * Shows the text "正在加载" and animates it while attached. Attaching posts PointsDotsRunnable at once
 * on a new main-thread Handler. Detaching removes that runnable and drops the handler, so nothing
 * stays queued for a view that is off screen.
 */
package com.belmebex.www.common.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.PointsDotsRunnable;

/**
 * A "loading" text whose dots cycle while it is attached to a window.
 */
public class PointsLoopView extends TextView {

    public static final long DOTS_DELAY = 500;

    public String baseText = "正在加载";

    public int dotIndex;

    public Handler handler;

    public PointsDotsRunnable dotsRunnable = new PointsDotsRunnable(this);

    public PointsLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(baseText);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A fresh handler on each attach pairs with the null set on detach, so no handler is kept
        // between attachments.
        handler = new Handler();
        handler.post(dotsRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(dotsRunnable);
        handler = null;
        super.onDetachedFromWindow();
    }
}
