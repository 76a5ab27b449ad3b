package unnamed;

import android.view.View;

import com.belmebex.www.dealsearch.DealSearchActivity;
import com.belmebex.www.dealsearch.DealSearchActivity$1;

/**
 * Clears the search field when clicked.
 */
public class DealSearchClearListener implements View.OnClickListener {
	
	final DealSearchActivity activity;
	
	private DealSearchClearListener(DealSearchActivity activity) {
		this.activity =activity;
	}

	/**
	 * The marker parameter is not used. It only selects this public constructor, which delegates
	 * to the private one.
	 */
	public DealSearchClearListener(DealSearchActivity activity, DealSearchActivity$1 marker) {
		this(activity);
	}

	@Override
	public void onClick(View v) {
		DealSearchActivity.getSearchEdit(activity).setText("");
	}
}
