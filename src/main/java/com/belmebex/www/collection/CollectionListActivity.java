package com.belmebex.www.collection;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import com.belmebex.www.BaseActivity;
import com.belmebex.www.R;
import com.belmebex.www.common.views.PointsLoopView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.ApiClient;
import unnamed.ApiResult;
import unnamed.AppUtils;
import unnamed.CollectionScrollListener;
import unnamed.Deal;
import unnamed.PageInfo;
import unnamed.RecommendAdapter;

/**
 * The user's favourite deals, a page at a time: the next page loads when the list is scrolled to its end.
 */
public class CollectionListActivity extends BaseActivity {

    /**
     * Sent as pageSize with every request.
     */
    private static final int PAGE_SIZE = 10;

    private final List<Deal> deals = new ArrayList<Deal>();

    private RecommendAdapter adapter;

    private ListView listView;

    private PointsLoopView loadingFooter;

    private PageInfo pageInfo;

    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.collection_list);
        setTitleText("我的收藏");
        listView = findViewById(R.id.collection_list);
        // shown below the items while there are more pages
        loadingFooter = new PointsLoopView(this, null);
        // Passing false makes the footer unselectable, so tapping it does nothing.
        listView.addFooterView(loadingFooter, null, false);
        adapter = new RecommendAdapter(this, deals);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new CollectionScrollListener(this));
        loadMore();
    }

    /**
     * The paging of the last page loaded; null before the first.
     */
    public static PageInfo getPageInfo(CollectionListActivity activity) {
        return activity.pageInfo;
    }

    /**
     * Loads the next page off the main thread and appends it: one page at a time, and none past the last.
     */
    public void loadMore() {
        // This returns while a page is in flight, so one scroll can't fetch the same page twice.
        // It also returns once the last page is in.
        if (loading || (pageInfo != null && pageInfo.page >= pageInfo.pageCount)) {
            return;
        }
        loading = true;
        final List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Pages count from 1. For example, with pageInfo at page 2 of 5, this asks for page 3.
        params.add(new BasicNameValuePair("page", String.valueOf(pageInfo == null ? 1 : pageInfo.page + 1)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(PAGE_SIZE)));
        new AsyncTask<Void, Void, ApiResult>() {
            @Override
            protected ApiResult doInBackground(Void... none) {
                return ApiClient.getInstance(CollectionListActivity.this).getFavoriteList(params);
            }

            @Override
            protected void onPostExecute(ApiResult result) {
                // The flag is cleared before the error check, so after a failed load the next
                // scroll can try again.
                loading = false;
                if (!result.errorDesc.equals("ok")) {
                    AppUtils.showToast(CollectionListActivity.this, result.errorDesc);
                    return;
                }
                deals.addAll(result.data);
                pageInfo = result.pageInfo;
                // Once the last page is in, the footer goes, and from then on loadMore returns at
                // its first check.
                if (pageInfo.page >= pageInfo.pageCount) {
                    listView.removeFooterView(loadingFooter);
                }
                adapter.notifyDataSetChanged();
            }
        }.execute();
    }
}
