/*
 * Drives the collection list screen and the deal search screen under Robolectric, against the
 * local server that ShopServer starts and routes HTTP through. The paging test checks three
 * things: each scroll to the end loads one more page of ten, the loading footer vanishes on the
 * last page, and scrolling past the last page loads nothing. Between checks, ShopServer.waitFor
 * idles the main looper so that posted responses reach the list.
 */
package com.belmebex.www.collection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.belmebex.www.R;
import com.belmebex.www.dealsearch.DealSearchActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CollectionListActivityTest {

    /**
     * Selects the last data item, then runs 100 ms of main looper time so the list's scroll
     * handling can react before the caller waits for the next page.
     */
    private static void scrollToEnd(ListView list) {
        // the last item, as the footer is not selectable
        list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void favouritesLoadAPageAtATimeUpToTheLast() throws Exception {
        ShopServer.start();
        CollectionListActivity activity = Robolectric.buildActivity(CollectionListActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.collection_list);
        // getPageInfo stays null until the first page response has arrived, so the list is only
        // counted after that.
        ShopServer.waitFor(() -> CollectionListActivity.getPageInfo(activity) != null);
        // the items and the loading footer
        assertEquals(11, list.getCount());
        // Running the looper longer without scrolling must not load page 2 by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, CollectionListActivity.getPageInfo(activity).page);

        scrollToEnd(list);
        ShopServer.waitFor(() -> CollectionListActivity.getPageInfo(activity).page == 2);
        // Page 2 adds ten more items: 20 items plus the footer.
        assertEquals(21, list.getCount());
        scrollToEnd(list);
        ShopServer.waitFor(() -> CollectionListActivity.getPageInfo(activity).page == 3);
        // the last page: no footer
        assertEquals(25, list.getCount());
        scrollToEnd(list);
        // There is no condition to wait for here, so a fixed sleep gives any stray request time to
        // answer. The looper then runs, and the page and count are checked as unchanged.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, CollectionListActivity.getPageInfo(activity).page);
        assertEquals(25, list.getCount());
    }

    @Test
    public void searchFieldClears() {
        DealSearchActivity activity = Robolectric.buildActivity(DealSearchActivity.class).setup().get();
        DealSearchActivity.getSearchEdit(activity).setText("火锅");
        activity.findViewById(R.id.search_clear).performClick();
        assertEquals("", DealSearchActivity.getSearchEdit(activity).getText().toString());
    }
}
