/*
 * Turns pages on its own by means of a delayed handler message. Attaching the pager to a window
 * schedules the first turn after scrollDelay, and detaching cancels any pending turn. The
 * constructor swaps ViewPager's private scroller for a DurationScroller, which stretches each
 * scroll by a factor, so a turn can run slower than a swipe. The delay and the two factors are
 * read by other code through the static getters.
 */
package com.belmebex.www.common.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.Scroller;

import java.lang.reflect.Field;

import unnamed.AutoScrollHandler;

/**
 * A ViewPager that pages by itself while it is attached to a window, more slowly than a swipe.
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * Scroll requests are the handler's messages with what 0, so removing what 0 cancels every
     * pending turn.
     */
    private final AutoScrollHandler handler = new AutoScrollHandler(this);

    private final DurationScroller scroller;

    /**
     * Milliseconds until a scheduled turn; on attach, the first turn comes 4 s later.
     */
    private long scrollDelay = 4000;

    /**
     * Here these factors are only stored and exposed through getters; the scroller starts at
     * factor 1.0 until setDurationFactor is called.
     */
    private double autoScrollFactor = 5.0;

    private double swipeScrollFactor = 1.0;

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new DurationScroller(context);
        // ViewPager scrolls with its private scroller: put ours in its place.
        try {
            // If the field cannot be found or set, construction fails with IllegalStateException
            // instead of keeping the stock scroller without notice.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, scroller);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Goes to the next page, and from the last back to the first.
     */
    public void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        if (adapter != null && adapter.getCount() > 1) {
            // The modulo wraps the pager round: with 3 pages, from item 2 it goes to (2+1)%3 = 0.
            // With one page or none, nothing happens.
            setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        sendScrollMessage(this, scrollDelay);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling before the detach means no page turn runs for a pager that is off screen.
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    public static DurationScroller getScroller(AutoScrollViewPager pager) {
        return pager.scroller;
    }

    public static double getAutoScrollFactor(AutoScrollViewPager pager) {
        return pager.autoScrollFactor;
    }

    public static double getSwipeScrollFactor(AutoScrollViewPager pager) {
        return pager.swipeScrollFactor;
    }

    public static long getScrollDelay(AutoScrollViewPager pager) {
        return pager.scrollDelay;
    }

    public static void sendScrollMessage(AutoScrollViewPager pager, long delay) {
        // Removing first keeps at most one turn pending, so each call restarts the wait rather
        // than stacking turns.
        pager.handler.removeMessages(0);
        pager.handler.sendEmptyMessageDelayed(0, delay);
    }

    /**
     * A scroller whose scrolls take the factor times their usual duration.
     */
    public static class DurationScroller extends Scroller {

        private double durationFactor = 1.0;

        public DurationScroller(Context context) {
            super(context);
        }

        public void setDurationFactor(double durationFactor) {
            this.durationFactor = durationFactor;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The duration is scaled and then truncated: 250 ms at factor 5.0 gives 1250 ms, and
            // 333 ms at 1.5 gives 499 ms.
            super.startScroll(startX, startY, dx, dy, (int) (duration * durationFactor));
        }
    }
}
