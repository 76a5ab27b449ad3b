/*
 * Fetches recommended items off the UI thread and fills a RecommendView's list layout with one
 * clickable row per item. doInBackground sends the first parameter list to the API client and
 * keeps the full result in a field. onPostExecute then reads that field on the UI thread, but only
 * when the error text is "ok". Rows follow the no-picture setting and open the deal detail screen
 * when tapped.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.View;

import com.belmebex.www.common.views.RecommendView;

import java.util.List;

import org.apache.http.NameValuePair;

public class RecommendLoadTask extends AsyncTask {

	final RecommendView view;
	Context context;
	private ApiResult result;

	public RecommendLoadTask(RecommendView recommendView, Context context) {
		this.view = recommendView;
		this.context = context;
	}

	protected String fetchRecommend(List<NameValuePair>... providerParams) {
		List params = null;
		// When execute was called with no arguments, params stays null.
		if (providerParams.length > 0) {
			params = providerParams[0];
		}
		result = ApiClient.getInstance(context).getRecommendList(params);
		return result.errorDesc;
	}

	protected void showRecommend(String errorDesc) {
		// Any other error text leaves the current rows untouched.
		if (errorDesc.equals("ok")) {
			RecommendView.getListLayout(view).removeAllViews();
			RecommendAdapter adapter = new RecommendAdapter(context, result.data);
			// The no-picture flag is read from the default shared preferences and is false when
			// unset.
			boolean noPicMode = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("com.belmebex.www.intent.setting.SETTING_3G_NO_PIC",
					false);
			adapter.setNoPicMode(noPicMode);
			// Adds one view per adapter item. Each view carries its item as a tag for the click
			// handler.
			for (int i = 0; i < adapter.getCount(); i++) {
				View itemView = adapter.getView(i, null, null);
				itemView.setTag(adapter.getItemData(i));
				itemView.setOnClickListener(new View.OnClickListener() {
					// opens the deal held in the clicked item's tag
					@Override
					public void onClick(View clicked) {
						Object tag = clicked.getTag();
						if (tag instanceof Deal) {
							AppUtils.openDealDetail(context, (Deal) tag, null);
						}
					}
				});
				RecommendView.getListLayout(view).addView(itemView);
			}
		}
	}

	@Override
	protected Object doInBackground(Object theParams[]) {
		return fetchRecommend((List[]) theParams);
	}

	@Override
	protected void onPostExecute(Object errorDesc) {
		showRecommend((String) errorDesc);
	}

}
