/*
 * Drives paging for the collection list. On every scroll callback it checks the activity's page
 * info and calls loadMore once the last loaded row is on screen; scroll-state changes are ignored.
 */
package unnamed;

import android.widget.AbsListView;

import com.belmebex.www.collection.CollectionListActivity;

public class CollectionScrollListener implements AbsListView.OnScrollListener {

    final CollectionListActivity collectionActivity;

    public CollectionScrollListener(final CollectionListActivity collectionActivity) {
        this.collectionActivity = collectionActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, final int visibleItemCount, int totalItemCount) {
        // A missing page info or a page size of 0 leaves nothing to load.
        if (CollectionListActivity.getPageInfo(collectionActivity) == null)
            return;
        if (CollectionListActivity.getPageInfo(collectionActivity).pageSize == 0)
            return;
        // Requires more rows than one page. For example, pageSize 10, total 20, first 15, visible
        // 5 leaves 0 rows below, so loadMore runs. Each onScroll at the bottom repeats the call.
        if (totalItemCount > CollectionListActivity.getPageInfo(collectionActivity).pageSize) {
            int itemsBelowVisible = totalItemCount - (firstVisibleItem + visibleItemCount);
            // the last item is visible: load the next page
            if (itemsBelowVisible == 0) {
                collectionActivity.loadMore();
            }
        }
    }

}
