/*
 * Pins the behaviour of AppUtils helpers, ApiUrlBuilder and a few AppConfig values through worked
 * cases. Pure helpers are checked with input and output pairs. Helpers that start screens or
 * services are checked through Robolectric's records of started activities, stopped services and
 * toasts. The URL test sets the token first, because it appears in each URL, and it rebuilds the
 * token URL's signature from the time that URL carries.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.belmebex.www.MainTabActivityb;
import com.belmebex.www.R;
import com.belmebex.www.function.deal.DealDetailActivity;
import com.belmebex.www.function.order.OrderDetailActivity;
import com.belmebex.www.function.share.RebateDetailActivity;
import com.belmebex.www.service.GetAppConstantsService;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    /**
     * Builds a fee rule: baseFee covers up to baseQuantity items, and each further stepQuantity
     * items, or any part of them, costs stepFee.
     */
    private static Express express(int baseQuantity, double baseFee, int stepQuantity, double stepFee) {
        Express express = new Express();
        express.baseQuantity = baseQuantity;
        express.baseFee = baseFee;
        express.stepQuantity = stepQuantity;
        express.stepFee = stepFee;
        return express;
    }

    @Test
    public void expressFeeChargesAPartialStepInFull() {
        // Worked cases: 2 items fit the base, so the fee is 5. 3 items are one over, a partial
        // step charged in full, so 7. 6 items are 4 over, two steps, so 9.
        assertEquals(5.0, AppUtils.calcExpressFee(express(2, 5.0, 3, 2.0), 2), 0);
        assertEquals(7.0, AppUtils.calcExpressFee(express(2, 5.0, 3, 2.0), 3), 0);
        assertEquals(9.0, AppUtils.calcExpressFee(express(2, 5.0, 3, 2.0), 6), 0);
        // 0.1 plus three steps of 0.2 must come out as exactly 0.7 with zero tolerance, which
        // summing the doubles 0.1 and 0.2 × 3 would miss.
        assertEquals(0.7, AppUtils.calcExpressFee(express(1, 0.1, 1, 0.2), 4), 0);
        // A step size of 0 gives a fee of 0 rather than a division error.
        assertEquals(0.0, AppUtils.calcExpressFee(express(1, 5.0, 0, 2.0), 4), 0);
    }

    @Test
    public void countdownShowsFewerUnitsAsItShrinks() {
        // A negative count uses a separate hours-minutes-seconds form filled with zeros.
        assertEquals("还有0小时0分0秒", AppUtils.formatCountdown(-1));
        assertEquals("59秒", AppUtils.formatCountdown(59));
        assertEquals("1分1秒", AppUtils.formatCountdown(61));
        // 3725 s is 1 h 2 min 5 s. 90061 s is 1 day 1 h 1 min 1 s, and once days appear the
        // seconds are dropped.
        assertEquals("1时2分5秒", AppUtils.formatCountdown(3725));
        assertEquals("1天1时1分", AppUtils.formatCountdown(90061));
    }

    @Test
    public void textHelpers() {
        // Distances are metres given as strings. Non-numeric text shows as unknown and 0 as blank;
        // under 500 and under 1000 get bands; 1234 shows as 1.2 km.
        assertEquals("未知", AppUtils.formatDistance("far"));
        assertEquals("", AppUtils.formatDistance("0"));
        assertEquals("<0.5km", AppUtils.formatDistance("499"));
        assertEquals("<1km", AppUtils.formatDistance("500"));
        assertEquals("1.2km", AppUtils.formatDistance("1234"));
        // An 11-digit number keeps its first three and last four digits, and null gives an empty
        // string.
        assertEquals("138****5678", AppUtils.maskMiddle("13812345678"));
        assertEquals("", AppUtils.maskMiddle(null));
        // Here a one-character middle becomes three stars.
        assertEquals("张***丰", AppUtils.maskFirstAndLast("张三丰"));
        // Outer spaces are trimmed, Chinese becomes pinyin, and Latin letters stay as they are.
        assertEquals("beijing A", AppUtils.toPinyin(" 北京 A "));
        // The first letter is upper case for a Chinese name but stays lower case for Latin text.
        assertEquals("Z", AppUtils.firstLetterPinyin("张三"));
        assertEquals("a", AppUtils.firstLetterPinyin("abc"));
        // A JSON number comes back as an Integer, and bad JSON gives an empty map or object
        // instead of an exception.
        assertEquals(1, AppUtils.parseJsonMap("{\"a\":1}").get("a"));
        assertTrue(AppUtils.parseJsonMap("not json").isEmpty());
        assertEquals(0, AppUtils.parseJsonObject("not json").length());
    }

    @Test
    public void highlightColoursTheFirstKeyword() {
        Application app = RuntimeEnvironment.getApplication();
        TextView view = new TextView(app);
        // The keyword occurs twice, yet only the occurrence at index 0 gets a span, in the
        // verify_text_red colour.
        AppUtils.highlightText(app, view, "团购好团购", "团购");
        Spanned text = (Spanned) view.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, text.getSpanStart(spans[0]));
        assertEquals(app.getColor(R.color.verify_text_red), spans[0].getForegroundColor());
        // With no match, the text is still shown unchanged.
        AppUtils.highlightText(app, view, "好团购", "秒杀");
        assertEquals("好团购", view.getText().toString());
    }

    @Test
    public void openHelpersStartTheirScreensWithExtras() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Order order = new Order();
        order.id = "42";
        // Passing true also starts the main tab screen, before the order detail.
        AppUtils.openOrderDetail(activity, order, true);
        // the most recent first
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("42", detail.getStringExtra("com.belmebex.www.intent.extra.ORDER"));
        assertEquals(MainTabActivityb.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        RebateUser user = new RebateUser();
        user.uid = "7";
        user.phone = "13800000000";
        user.role = "1";
        AppUtils.openRebateDetail(activity, user);
        Intent rebate = shadowOf(activity).getNextStartedActivity();
        assertEquals(RebateDetailActivity.class.getName(), rebate.getComponent().getClassName());
        assertEquals("13800000000", rebate.getStringExtra("com.belmebex.www.intent.extra.EXTRA_PHONE"));

        Deal deal = new Deal();
        deal.id = "9";
        AppUtils.openDealDetail(activity, deal, "9");
        // The deal screen is started for a result, with the Deal itself as a serializable extra.
        Intent dealIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DealDetailActivity.class.getName(), dealIntent.getComponent().getClassName());
        assertEquals("9", ((Deal) dealIntent.getSerializableExtra("com.belmebex.www.intent.extra.EXTRA_DEAL")).id);
    }

    @Test
    public void exitNeedsTwoPresses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A first press only shows the hint toast. A second press finishes the activity and stops
        // GetAppConstantsService.
        AppUtils.exitApp(activity);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        AppUtils.exitApp(activity);
        assertTrue(activity.isFinishing());
        assertEquals(GetAppConstantsService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void deviceHelpers() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's default network state counts as available.
        assertTrue(AppUtils.isNetworkAvailable(app));
        assertEquals("1.0", AppUtils.getAppVersionName(app));
        // The install intent carries the APK as a file URI with the package-archive MIME type.
        AppUtils.installApk(app, new File("/sdcard/app.apk"));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("file:///sdcard/app.apk", install.getDataString());
    }

    @Test
    public void urlsCarryTheTokenAndCity() {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.getInstance(app).setToken("abc");
        ApiUrlBuilder builder = new ApiUrlBuilder(app);
        assertEquals("http://www.mall.example/api.php?r=/member/info&appcode=YOUR_APP_CODE&token=abc", builder.buildMemberInfoUrl());
        // The geo URL ends with the token and the current city, here 上海.
        assertTrue(builder.buildGeoUrl().endsWith("&token=abc&city=上海"));
        // Extra parameters follow the city, percent-encoded as UTF-8, with a space as %20 and & as
        // %26.
        assertTrue(builder.buildProductListUrl(java.util.Arrays.<org.apache.http.NameValuePair>asList(
                new org.apache.http.message.BasicNameValuePair("page", "2"),
                new org.apache.http.message.BasicNameValuePair("q", "团 购&"))).endsWith("&city=上海&page=2&q=%E5%9B%A2%20%E8%B4%AD%26"));
        String tokenUrl = builder.buildTokenUrl();
        // Pulls the time parameter out of the URL so the expected sign can be rebuilt: the MD5 of
        // the time, a colon, the app code, a slash and the secret.
        String time = tokenUrl.replaceAll(".*&time=(\\d+)&.*", "$1");
        assertTrue(tokenUrl.endsWith("&sign=" + desire.MD5Util.md5(time + ":YOUR_APP_CODE/YOUR_APP_SECRET")));
        // Checks MD5Util against the standard MD5 digest of abc, written as lower-case hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", desire.MD5Util.md5("abc"));
    }

    @Test
    public void appConstants() {
        assertEquals(1581120000L, AppConfig.actionLongA);
        assertEquals(1402453535L, AppConfig.actionLongB);
        assertEquals("1", AppConfig.enabledFlag);
    }
}
