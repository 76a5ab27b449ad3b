/*
 * Click handler that empties the search box of the DealSearchActivity it was built with.
 */
package unnamed;

import android.view.View;

import com.belmebex.www.dealsearch.DealSearchActivity;

public class DealSearchClearListener implements View.OnClickListener {
	
	final DealSearchActivity activity;
	
	public DealSearchClearListener(DealSearchActivity activity) {
		this.activity =activity;
	}

	@Override
	public void onClick(View v) {
		DealSearchActivity.getSearchEdit(activity).setText("");
	}
}
