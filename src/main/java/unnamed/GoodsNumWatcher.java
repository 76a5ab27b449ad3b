/*
 * Keeps a GoodsNumCountView's stored count in step with its text field. If a positive maximum is
 * set and the typed value exceeds it, a toast is shown and the previous count is written back,
 * which fires this watcher again. Empty text sets the count to 0. Each change is reported to the
 * listener before the view refreshes.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.belmebex.www.common.views.GoodsNumCountView;

public class GoodsNumWatcher implements TextWatcher {

	final GoodsNumCountView view;

	public GoodsNumWatcher(GoodsNumCountView view) {
		this.view = view;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s != null && !s.toString().trim().equals("")) {
			if (GoodsNumCountView.getMaxNum(view) > 0 && Integer.parseInt(s.toString()) > GoodsNumCountView.getMaxNum(view)) {
				AppUtils.showToastFor(GoodsNumCountView.getViewContext(view), "最多只能购买" + GoodsNumCountView.getMaxNum(view) + "件", Toast.LENGTH_SHORT);
				view.numEdit.setText(GoodsNumCountView.getNum(view) + "");
			} else {
				GoodsNumCountView.setNum(view, Integer.parseInt(view.numEdit.getText().toString()));
			}
		} else {
			GoodsNumCountView.setNum(view, 0);
		}
		GoodsNumCountView.getNumChangeListener(view).onNumChanged(GoodsNumCountView.getNum(view));
		GoodsNumCountView.updateState(view);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
