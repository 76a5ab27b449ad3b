/*
 * Animates a loading label by appending zero to three dots to the view's base text in turn. It
 * then reposts itself on the view's handler after DOTS_DELAY, and a null handler ends the loop.
 */
package unnamed;

import com.belmebex.www.common.views.PointsLoopView;

public class PointsDotsRunnable implements Runnable {

    private String dots[] = { "", ".", "..", "..." };
    private PointsLoopView view;

    public PointsDotsRunnable(PointsLoopView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // The index is wrapped before it is used, so it stays in the range 0–3 even after the
        // increment below.
        view.dotIndex %= dots.length;
        view.setText(view.baseText + dots[view.dotIndex]);
        view.dotIndex++;
        if (view.handler != null)
            view.handler.postDelayed(view.dotsRunnable, PointsLoopView.DOTS_DELAY);
    }
}
