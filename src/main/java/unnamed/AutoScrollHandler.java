/*
 * Runs one automatic page step of an AutoScrollViewPager for each message with what 0. It switches
 * the scroller to the auto-scroll duration factor for that step and back to the swipe factor
 * afterwards. It then schedules the next message after the scroll delay, so the loop continues.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.belmebex.www.common.views.AutoScrollViewPager;

public class AutoScrollHandler extends Handler {

	final AutoScrollViewPager pager;
	
	public AutoScrollHandler(AutoScrollViewPager viewpager) {
		this.pager = viewpager;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			AutoScrollViewPager.getScroller(pager).setDurationFactor(AutoScrollViewPager.getAutoScrollFactor(pager));
			pager.scrollOnce();
			AutoScrollViewPager.getScroller(pager).setDurationFactor(AutoScrollViewPager.getSwipeScrollFactor(pager));
			AutoScrollViewPager.sendScrollMessage(pager, AutoScrollViewPager.getScrollDelay(pager));
			break;

		default:
			break;
		}
	}

}
