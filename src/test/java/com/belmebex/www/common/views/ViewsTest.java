/*
 * Exercises custom views from the common views package inside a plain Robolectric activity: the
 * self-paging pager, the quantity stepper, the loading-dots label and the recommendation list.
 * Timed behaviour is tested by advancing the main looper clock with idleFor rather than by real
 * waits. Each timed view is also detached, by replacing the content view, to show that its timer
 * stops. The recommendation tests start ShopServer and wait for the list to fill before checking
 * names, pictures, clicks and the no-picture preference.
 */
package com.belmebex.www.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmebex.www.R;
import com.belmebex.www.function.deal.DealDetailActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.Deal;
import unnamed.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    /**
     * JUnit makes a new instance of the class for each test, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void pagerPagesByItselfSlowerThanASwipe() {
        AutoScrollViewPager pager = new AutoScrollViewPager(activity, null);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        activity.setContentView(pager);
        // One scroll delay of looper time moves the pager from page 0 to page 1 on its own.
        idleFor(AutoScrollViewPager.getScrollDelay(pager));
        assertEquals(1, pager.getCurrentItem());
        // This is the duration of the self-driven scroll, compared below with a user-driven smooth
        // scroll, which must be shorter.
        int autoDuration = AutoScrollViewPager.getScroller(pager).getDuration();
        pager.setCurrentItem(2, true);
        assertTrue(autoDuration > AutoScrollViewPager.getScroller(pager).getDuration());
        idleFor(AutoScrollViewPager.getScrollDelay(pager));
        // With three pages, the next self-step from page 2 wraps around to page 0.
        assertEquals(0, pager.getCurrentItem());
        activity.setContentView(new View(activity));
        // Once detached, the pager stays on page 0 after another full delay, so its timer has
        // stopped.
        idleFor(AutoScrollViewPager.getScrollDelay(pager));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void countViewStepsWithinItsBounds() {
        GoodsNumCountView view = new GoodsNumCountView(activity, null);
        final List<Integer> changes = new ArrayList<Integer>();
        view.setOnNumChangeListener(new GoodsNumCountView.OnNumChangeListener() {
            @Override
            public void onNumChanged(int num) {
                changes.add(num);
            }
        });
        // The stepper starts at 1: minus is disabled there, and two plus clicks reach the maximum
        // of 3, which disables plus.
        view.setMaxNum(3);
        View minus = view.getChildAt(0);
        View plus = view.getChildAt(2);
        assertFalse(minus.isEnabled());
        plus.performClick();
        plus.performClick();
        assertEquals("3", view.numEdit.getText().toString());
        assertFalse(plus.isEnabled());
        assertTrue(minus.isEnabled());
        // Typing a value past the maximum shows the limit toast and puts the value back to 3.
        view.numEdit.setText("5");
        assertEquals("最多只能购买3件", ShadowToast.getTextOfLatestToast());
        assertEquals("3", view.numEdit.getText().toString());
        minus.performClick();
        assertEquals("2", view.numEdit.getText().toString());
        view.numEdit.setText("");
        // Empty text counts as 0, and 0 is also reported to the listener.
        assertEquals(0, GoodsNumCountView.getNum(view));
        assertEquals(Integer.valueOf(0), changes.get(changes.size() - 1));
        // The first reported change is 2, from the first plus click, so setMaxNum itself reports
        // nothing.
        assertEquals(Integer.valueOf(2), changes.get(0));
    }

    @Test
    public void dotsCycleWhileShown() {
        PointsLoopView view = new PointsLoopView(activity, null);
        activity.setContentView(view);
        // A zero-length idle runs the first posted update, which shows the label with no dots.
        idleFor(0);
        assertEquals("正在加载", view.getText().toString());
        idleFor(PointsLoopView.DOTS_DELAY);
        assertEquals("正在加载.", view.getText().toString());
        // The dots cycle from none up to three and back, a period of four delays. After 4 delays
        // in all the label has no dots, and after 6 it has two.
        idleFor(PointsLoopView.DOTS_DELAY * 3);
        assertEquals("正在加载", view.getText().toString());
        idleFor(PointsLoopView.DOTS_DELAY * 2);
        assertEquals("正在加载..", view.getText().toString());
        activity.setContentView(new View(activity));
        // Once detached, the label keeps its two dots, so the cycle has stopped.
        idleFor(PointsLoopView.DOTS_DELAY * 2);
        assertEquals("正在加载..", view.getText().toString());
    }

    /**
     * Starts the shop server, then blocks until all 25 recommended deals are rows of the list
     * layout.
     */
    private LinearLayout showRecommendations() throws Exception {
        ShopServer.start();
        RecommendView view = new RecommendView(activity, null);
        activity.setContentView(view);
        final LinearLayout list = RecommendView.getListLayout(view);
        ShopServer.waitFor(() -> list.getChildCount() == 25);
        return list;
    }

    /**
     * A loaded picture is a bitmap drawable with an intrinsic width of 265; any other drawable in
     * the image view fails the check.
     */
    private static boolean pictureLoaded(View item) {
        return ((ImageView) item.findViewById(R.id.deal_image)).getDrawable() instanceof BitmapDrawable
                && ((ImageView) item.findViewById(R.id.deal_image)).getDrawable().getIntrinsicWidth() == 265;
    }

    @Test
    public void recommendationsComeFromTheApiAndOpenTheirDeal() throws Exception {
        LinearLayout list = showRecommendations();
        View first = list.getChildAt(0);
        assertEquals("红烧肉套餐", ((TextView) first.findViewById(R.id.deal_name)).getText().toString());
        ShopServer.waitFor(() -> pictureLoaded(first));
        first.performClick();
        // The click starts the detail screen for a result, carrying the whole Deal as a
        // serializable extra.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DealDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", ((Deal) intent.getSerializableExtra("com.belmebex.www.intent.extra.EXTRA_DEAL")).id);
    }

    @Test
    public void noPictureModeLoadsNoPicture() throws Exception {
        // commit writes the preference synchronously, so it is stored before the recommendation
        // view is built.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("com.belmebex.www.intent.setting.SETTING_3G_NO_PIC", true).commit();
        LinearLayout list = showRecommendations();
        // Nothing marks the absence of a picture, so a fixed wait gives any download time to
        // finish before the looper runs and the first row is checked.
        Thread.sleep(500);
        idleFor(0);
        assertFalse(pictureLoaded(list.getChildAt(0)));
    }
}
