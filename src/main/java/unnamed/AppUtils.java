/*
 * Static helpers for an Android shopping app. Each open* method builds an explicit Intent with
 * fixed string-keyed extras and starts one screen. Some of those start the screen for a result
 * with request code 0 after casting the Context to Activity, so those need an Activity context.
 * The other methods format values for display (fees, countdowns, dates, distances, masked, grouped
 * and pinyin strings) or wrap platform queries (storage, network, app version). The only shared
 * state is the last back-press time, which exitApp reads and writes to require two presses within
 * two seconds before it finishes the Activity and stops the background services.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.belmebex.www.AboutActivity;
import com.belmebex.www.ConfirmOrderActivity;
import com.belmebex.www.DealAbout;
import com.belmebex.www.LoginActivity;
import com.belmebex.www.LotteryResult;
import com.belmebex.www.MainTabActivityb;
import com.belmebex.www.MyAccountActivity;
import com.belmebex.www.PayResultActivity;
import com.belmebex.www.PrizeListActivity;
import com.belmebex.www.PrizeResultActivity;
import com.belmebex.www.R;
import com.belmebex.www.RegisterActivity;
import com.belmebex.www.citylist.CityListActivity;
import com.belmebex.www.collection.CollectionListActivity;
import com.belmebex.www.dealsearch.DealSearchActivity;
import com.belmebex.www.function.account.UserModifyPassword;
import com.belmebex.www.function.adress.AddConsigneeActivity;
import com.belmebex.www.function.adress.ConsigneeList;
import com.belmebex.www.function.adress.ExpresesActivirty;
import com.belmebex.www.function.album.DealAlbumActivity;
import com.belmebex.www.function.coupon.MyCouponListActivity;
import com.belmebex.www.function.deal.DealDetailActivity;
import com.belmebex.www.function.feedback.FeedBackActivity;
import com.belmebex.www.function.order.OrderDetailActivity;
import com.belmebex.www.function.order.SubmitOrderActivity;
import com.belmebex.www.function.search.SearchListTabActivity;
import com.belmebex.www.function.share.RebateDetailActivity;
import com.belmebex.www.function.share.ShareInvitationActivity;
import com.belmebex.www.function.share.ShareOuthActivity;
import com.belmebex.www.qrcode.CouponQRScanning;
import com.belmebex.www.service.GetAppConstantsService;
import com.belmebex.www.telbind.OrderPhoneBindActivity;
import com.belmebex.www.telbind.TelBingActivity;

import desire.JacksonMapper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppUtils {

    /**
     * Time in milliseconds of the back press that last showed the exit toast. It starts at 0, so
     * the first press is treated as outside the two-second window.
     */
    private static long lastBackPressTime = 0;

    /**
     * 计算快递费
     * 
     * @param quantity
     *            商品数量
     * @return 快递费
     */
    public static double calcExpressFee(Express express, int quantity) {
	// Stays 0.0 when the step arithmetic throws, for example when stepQuantity is 0 and the
	// integer remainder divides by zero.
	double expfee = 0.0;

	try {
	    // Up to the base quantity only the flat base fee applies. Beyond it, each started block of
	    // stepQuantity items adds one stepFee.
	    if (quantity <= express.baseQuantity) {
		expfee = express.baseFee;
	    } else {
		int mulTimes;
		// Ceiling division of the quantity over the base. With base 1, step 2 and quantity 4, the
		// excess is 3 and the remainder is 1, so mulTimes = 3/2 + 1 = 2.
		if ((quantity - express.baseQuantity) % express.stepQuantity == 0) {
		    mulTimes = (quantity - express.baseQuantity) / express.stepQuantity;
		} else {
		    mulTimes = (quantity - express.baseQuantity) / express.stepQuantity + 1;
		}
		// Going through Double.toString keeps the decimal text of the fees, so base 10.0 plus 2 ×
		// 5.5 sums exactly to 21.0 in BigDecimal before it is turned back into a double.
		BigDecimal b1 = new BigDecimal(Double.toString(express.baseFee));
		BigDecimal b2 = new BigDecimal(Integer.toString(mulTimes));
		BigDecimal b3 = new BigDecimal(Double.toString(express.stepFee));
		expfee = b1.add(b2.multiply(b3)).doubleValue();
	    }
	} catch (ArithmeticException ae) {
	}

	return expfee;
    }

    public static <V> int listSize(List<V> list) {
	// A null list counts as empty instead of throwing.
	return list == null ? 0 : list.size();
    }

    public static Bitmap decodeRawBitmap(Context ctx, int resId) {
	BitmapFactory.Options options = new BitmapFactory.Options();
	// RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha. The purgeable and
	// input-shareable flags ask older platform decoders to let the pixel memory be reclaimed and
	// re-decoded.
	options.inPreferredConfig = Bitmap.Config.RGB_565;
	options.inPurgeable = true;
	options.inInputShareable = true;
	InputStream in = ctx.getResources().openRawResource(resId);
	// The finally block closes the raw resource stream whether decoding returns or throws. A
	// failing close is ignored so that it cannot replace the decode result.
	try {
	    return BitmapFactory.decodeStream(in, null, options);
	} finally {
	    try {
		in.close();
	    } catch (IOException e) {
	    }
	}
    }

    /**
     * cd is in seconds. A negative value gives a fixed zero text. Otherwise the range cd falls in
     * decides which units are shown, and the day form drops the seconds.
     */
    public static String formatCountdown(long cd) {
	String ret;
	if (cd < 0) {
	    ret = "还有0小时0分0秒";
	} else {
	    // For cd = 90061: days = 1, the remainder 3661 gives hours = 1, 61 gives minutes = 1 and
	    // seconds = 1, so the day branch returns 1天1时1分.
	    long days = cd / (24 * 3600);
	    long hours = cd % (24 * 3600) / 3600;
	    long minutes = cd % (24 * 3600) % 3600 / 60;
	    long seconds = cd % (24 * 3600) % 3600 % 60;

	    if (cd < 60) {
		ret = cd + "秒";
	    } else if (cd >= 60 && cd < 3600) {
		ret = minutes + "分" + seconds + "秒";
	    } else if (cd >= 3600 && cd < 24 * 3600) {
		ret = hours + "时" + minutes + "分" + seconds + "秒";
	    } else {
		ret = days + "天" + hours + "时" + minutes + "分";
	    }
	}

	return ret;
    }

    public static String formatDate(long timeMillis, String pattern) {
	// A new formatter is created on each call, using the default locale and time zone, so no
	// SimpleDateFormat instance is shared between callers.
	SimpleDateFormat sdf = new SimpleDateFormat(pattern);
	return sdf.format(new Date(timeMillis));
    }

    public static HashMap<String, Object> parseJsonMap(String json) {
	return JacksonMapper.json2HashMap(json);
    }

    public static void exitApp(Context ctx) {
	// The first press, or any press more than 2000 ms after the recorded one, only shows the toast
	// and restarts the window. A second press inside the window finishes ctx, which must be an
	// Activity, then stops the constants service and the sharing SDK.
	if (System.currentTimeMillis() - lastBackPressTime > 2000) {
	    showToastRes(ctx, R.string.exit_program, Toast.LENGTH_SHORT);
	    lastBackPressTime = System.currentTimeMillis();
	} else {
	    ((Activity) ctx).finish();
	    stopAppConstantsService(ctx);
	    ShareSDK.stopSDK(ctx);
	}
    }

    public static void showToastRes(Context ctx, int strID, int duration) {
	// The string resource is resolved to text here and then shown for the given Toast duration.
	Toast.makeText(ctx, ctx.getString(strID), duration).show();
    }

    /**
     * If keyword is not in str, the text shows uncoloured.
     * Only the first occurrence is coloured.
     */
    public static void highlightText(Context ctx, TextView tv, String str,
	    String keyword) {
	SpannableStringBuilder style = new SpannableStringBuilder();
	style.clear();
	style.clearSpans();

	// keyword must be non-null. When it is absent, start is -1 and end is meaningless, so end is
	// used only behind the start check. For "apple pie" and "pie", start is 6 and end is 9.
	int start = str.indexOf(keyword);
	int end = start + keyword.length();

	style.append(str);

	// INCLUSIVE_INCLUSIVE means that text inserted at either edge of the span would also be
	// coloured. This matters only if the TextView's text is edited later.
	if (start >= 0)
	    style.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(
		R.color.verify_text_red)), start, end,
		Spanned.SPAN_INCLUSIVE_INCLUSIVE);

	tv.setText(style);
    }

    /**
     * 安装Apk
     */
    public static void installApk(Context ctx, File path) {
	// A file Uri with the package-archive MIME type lets the system package installer handle the
	// view intent. NEW_TASK lets ctx be a non-Activity context.
	Uri dataUri = Uri.fromFile(path);
	Intent installIntent = new Intent(Intent.ACTION_VIEW);
	installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	installIntent.setDataAndType(dataUri,
		"application/vnd.android.package-archive");
	ctx.startActivity(installIntent);
    }

    public static void showToast(Context ctx, String str) {
	// Uses LENGTH_LONG unless the caller goes through showToastFor with its own duration.
	showToastFor(ctx, str, Toast.LENGTH_LONG);
    }

    public static void showToastFor(Context ctx, String str, int duration) {
	Toast.makeText(ctx, str, duration).show();
    }

    public static void openLotteryResult(Context ctx, String dealId,
	    String extraImage, String extraTitle) {
	// The target screen must read the extras back under exactly these key strings.
	Intent mIntent = new Intent(ctx, LotteryResult.class);
	mIntent.putExtra("com.belmebex.www.intent.extra.DEALID", dealId);
	mIntent.putExtra("com.belmebex.www.intent.extra.EXTRA_IMAGE", extraImage);
	mIntent.putExtra("com.belmebex.www.intent.extra.EXTRA_TITLE", extraTitle);
	ctx.startActivity(mIntent);
    }

    public static void openPrizeResult(Context ctx, String extraPrizeResult,
	    String extraFlag, String extraPrizeNum, int inSource) {
	Intent mIntent = new Intent(ctx, PrizeResultActivity.class);
	mIntent.putExtra("com.belmebex.www.intent.extra.EXTRA_PRIZE_RESULT", extraPrizeResult);
	mIntent.putExtra("com.belmebex.www.intent.extra.EXTRA_FLAG", extraFlag);
	mIntent.putExtra("com.belmebex.www.intent.extra.EXTRA_PRIZE_NUM", extraPrizeNum);
	ctx.startActivity(mIntent);
    }

    public static void openExpressPicker(Context ctx, String deliveryType,
	    Express express) {
	// Started for a result with request code 0, so the chosen delivery comes back through the
	// calling Activity's onActivityResult. The cast fails unless ctx is an Activity.
	Intent intent = new Intent(ctx, ExpresesActivirty.class);
	intent.putExtra("com.belmebex.www.intent.extra.ORDER", deliveryType);
	intent.putExtra("com.belmebex.www.intent.extra.EXTRA_EXPRESS", express);
	((Activity) ctx).startActivityForResult(intent, 0);
    }

    public static void openConsigneeList(Context ctx, Consignee consignee,
	    int typeFlag) {
	// typeFlag goes under the TYPE key and the current consignee under EXTRA_CONSIGNEE. The reply
	// arrives through onActivityResult with request code 0, the same code that every
	// result-returning helper here uses.
	Intent mIntent = new Intent(ctx, ConsigneeList.class);
	mIntent.putExtra("com.belmebex.www.intent.extra.TYPE", typeFlag);
	mIntent.putExtra("com.belmebex.www.intent.extra.EXTRA_CONSIGNEE", consignee);
	((Activity) ctx).startActivityForResult(mIntent, 0);
    }

    public static void openDealAlbum(Context ctx, Deal deal) {
	Intent i = new Intent(ctx, DealAlbumActivity.class);
	i.putExtra("com.belmebex.www.intent.extra.EXTRA_DEAL", deal);
	ctx.startActivity(i);
    }

    /**
     * Both the deal object and its id are passed. The recommendation list in this code passes null
     * for the id and relies on the deal object alone.
     */
    public static void openDealDetail(Context ctx, Deal deal, String dealId) {
	Intent i = new Intent(ctx, DealDetailActivity.class);
	i.putExtra("com.belmebex.www.intent.extra.EXTRA_DEAL", deal);
	i.putExtra("com.belmebex.www.intent.extra.DEALID", dealId);
	((Activity) ctx).startActivityForResult(i, 0);
    }

    public static void openPayResult(Context ctx, Order order, Deal deal,
	    int callerFlag, String groupBuyNum) {
	// The TYPE key carries the caller flag and ARG1 carries the group-buy count text.
	Intent mIntent = new Intent(ctx, PayResultActivity.class);
	mIntent.putExtra("com.belmebex.www.intent.extra.ORDER", order);
	mIntent.putExtra("com.belmebex.www.intent.extra.EXTRA_DEAL", deal);
	mIntent.putExtra("com.belmebex.www.intent.extra.TYPE", callerFlag);
	mIntent.putExtra("com.belmebex.www.intent.extra.ARG1", groupBuyNum);
	ctx.startActivity(mIntent);
    }

    public static void openConfirmOrder(Context ctx, Order order, Deal deal,
	    ArrayList<CartItem> cartItemList) {
	Intent mIntent = new Intent(ctx, ConfirmOrderActivity.class);
	mIntent.putExtra("com.belmebex.www.intent.extra.ORDER", order);
	mIntent.putExtra("com.belmebex.www.intent.extra.EXTRA_DEAL", deal);
	// The cart item list travels under the TYPE key, which other helpers here use for an int flag.
	mIntent.putExtra("com.belmebex.www.intent.extra.TYPE", cartItemList);
	ctx.startActivity(mIntent);
    }

    public static void openOrderDetail(Context ctx, Order order,
	    boolean showTab) {
	// When showTab is set, the main tab screen is started first, so the order detail opens above
	// it in the back stack.
	if (showTab) {
	    ctx.startActivity(new Intent(ctx, MainTabActivityb.class));
	}
	Intent intent = new Intent(ctx, OrderDetailActivity.class);
	// Only the order id is sent, not the order itself, so order must be non-null.
	intent.putExtra("com.belmebex.www.intent.extra.ORDER", order.id);
	ctx.startActivity(intent);
    }

    public static void openRebateDetail(Context ctx, RebateUser rebateUser) {
	Intent i = new Intent(ctx, RebateDetailActivity.class);
	i.putExtra("com.belmebex.www.intent.extra.EXTRA_UID", rebateUser.uid);
	i.putExtra("com.belmebex.www.intent.extra.EXTRA_PHONE", rebateUser.phone);
	i.putExtra("com.belmebex.www.intent.extra.EXTRA_ROLE", rebateUser.role);
	ctx.startActivity(i);
    }

    public static boolean isExternalStorageMounted() {
	// Only MEDIA_MOUNTED counts, which means readable and writable. A read-only mount returns
	// false.
	return Environment.getExternalStorageState().equals(
		Environment.MEDIA_MOUNTED);
    }

    public static long toDays(long seconds) {
	// Integer division truncates, so 172799 seconds gives 1 day.
	return seconds / (60 * 60 * 24);
    }

    public static String externalStoragePath() {
	return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Trailing '0's are stripped recursively only while a '.' is present, then a trailing '.' is
     * dropped. "12.500" becomes "12.5", "10.00" goes "10.0" → "10." → "10", and "100" stays as it
     * is because it has no dot.
     */
    public static String trimTrailingZeros(String number) {
	String value = number;
	if (value.indexOf(".") != -1 && value.charAt(value.length() - 1) == '0') {
	    value = value.substring(0, value.length() - 1);
	    value = trimTrailingZeros(value);
	} else if (value.charAt(value.length() - 1) == '.') {
	    value = value.substring(0, value.length() - 1);
	}
	return value;
    }

    public static void openDealSearch(Context ctx) {
	Intent i = new Intent(ctx, DealSearchActivity.class);
	ctx.startActivity(i);
    }

    public static void openSearchList(Context ctx, String searchName) {
	Intent i = new Intent(ctx, SearchListTabActivity.class);
	i.putExtra("com.belmebex.www.intent.extra.EXTRA_SEARCH_NAME", searchName);
	ctx.startActivity(i);
    }

    public static void openAddConsignee(Context ctx, Consignee consignee,
	    int typeFlag) {
	Intent mIntent = new Intent(ctx, AddConsigneeActivity.class);
	mIntent.putExtra("com.belmebex.www.intent.extra.TYPE", typeFlag);
	mIntent.putExtra("com.belmebex.www.intent.extra.EXTRA_CONSIGNEE", consignee);
	((Activity) ctx).startActivityForResult(mIntent, 0);
    }

    public static void openSubmitOrder(Context ctx, Deal deal) {
	Intent i = new Intent(ctx, SubmitOrderActivity.class);
	i.putExtra("com.belmebex.www.intent.extra.EXTRA_DEAL", deal);
	ctx.startActivity(i);
    }

    public static void openDealAbout(Context ctx, Deal deal, String dealId) {
	Intent i = new Intent(ctx, DealAbout.class);
	i.putExtra("com.belmebex.www.intent.extra.EXTRA_DEAL", deal);
	i.putExtra("com.belmebex.www.intent.extra.DEALID", dealId);
	((Activity) ctx).startActivityForResult(i, 0);
    }

    public static String formatDotDate(long timeMillis) {
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
	return sdf.format(new Date(timeMillis));
    }

    public static String formatDistance(String distance) {
	// The input is a whole number of meters as text. Any value that parseInt rejects, including
	// null or decimal text, returns 未知.
	String distanceMsg = "未知";
	int dis = 0;
	try {
	    dis = Integer.parseInt(distance);
	} catch (Exception e) {
	    return distanceMsg;
	}

	// Values below 1 (zero or negative) give an empty string. From 1000 up the distance is shown
	// in km with one decimal, so 1499 gives 1.5km.
	if (dis < 1) {
	    distanceMsg = "";
	} else if (dis < 500) {
	    distanceMsg = "<0.5km";
	} else if (dis >= 500 && dis < 1000) {
	    distanceMsg = "<1km";
	} else if (dis >= 1000) {
	    DecimalFormat decimalFormat = new DecimalFormat("0.0");
	    distanceMsg = decimalFormat.format(dis / (double) 1000) + "km";
	} else {
	    distanceMsg = "未知";
	}
	return distanceMsg;
    }

    public static void openTelBind(Context ctx) {
	Intent intent = new Intent(ctx, TelBingActivity.class);
	((Activity) ctx).startActivityForResult(intent, 0);
    }

    public static String formatDashDate(long timeMillis) {
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	return sdf.format(new Date(timeMillis));
    }

    /**
     * About a third of the characters, rounded up, are replaced by '*' and centred. For
     * "abcdefghijk" (11 characters), star = 4 and start = 3, giving "abc****hijk". An empty string
     * returns "", and null also returns "".
     */
    public static String maskMiddle(String str) {
	if (str == null) {
	    return "";
	}

	int length = str.length();
	int star = length / 3 + (length % 3 == 0 ? 0 : 1);
	int start = (length - star) / 2;
	String pr = str.substring(0, start);
	String ps = str.substring(start + star, length);
	for (int i = 0; i < star; i++) {
	    pr += "*";
	}
	return pr + ps;
    }

    public static void openOrderPhoneBind(Context ctx) {
	Intent intent = new Intent(ctx, OrderPhoneBindActivity.class);
	((Activity) ctx).startActivityForResult(intent, 0);
    }

    public static String toPinyin(String hanZi) {
	// 创建汉语拼音处理类
	HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
	// 输出设置，大小写，音标方式等
	format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
	format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	format.setVCharType(HanyuPinyinVCharType.WITH_V);

	// Leading and trailing whitespace is trimmed before conversion.
	char[] input = hanZi.trim().toCharArray();

	String output = "";
	// If a conversion throws partway through, the text built so far is returned.
	try {
	    for (int i = 0; i < input.length; i++) {
		// Each character in U+4E00–U+9FA5 is replaced by its first lowercase toneless reading,
		// with ü written as v. Other characters are copied unchanged, so "北京abc" becomes
		// "beijingabc".
		if (Character.toString(input[i]).matches("[\\u4E00-\\u9FA5]+")) {
		    String[] temp = PinyinHelper.toHanyuPinyinStringArray(
			    input[i], format);
		    output += temp[0];
		} else
		    output += Character.toString(input[i]);
	    }
	} catch (BadHanyuPinyinOutputFormatCombination e) {
	    e.printStackTrace();
	} catch (Exception e) {
	}

	return output;
    }

    public static void openModifyPassword(Context ctx) {
	Intent intent = new Intent(ctx, UserModifyPassword.class);
	ctx.startActivity(intent);
    }

    /**
     * Only the first character is used. Above code 128 it becomes the uppercase first letter of
     * its first pinyin reading, otherwise it is kept as is, so "张三" gives "Z". Empty input, or a
     * first character with no pinyin, gives "".
     */
    public static String firstLetterPinyin(String user) {
	String pinyinName = "";
	char[] nameChar = user.toCharArray();
	HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
	defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
	defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	for (int i = 0; i < nameChar.length; i++) {
	    if (i == 0) {
		if (nameChar[i] > 128) {
		    try {
			if (PinyinHelper.toHanyuPinyinStringArray(nameChar[i],
				defaultFormat) != null)
			    pinyinName += PinyinHelper.toHanyuPinyinStringArray(
				    nameChar[i], defaultFormat)[0].charAt(0);
		    } catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		    }
		} else
		    pinyinName += nameChar[i];
	    }

	}
	return pinyinName;
    }

    public static void openMainTab(Context ctx) {
	ctx.startActivity(new Intent(ctx, MainTabActivityb.class));
    }

    /**
     * Splits from the left into groups of three separated by two spaces, so "12345678" becomes
     * "123  456  78". Strings of three characters or fewer come back unchanged.
     */
    public static String splitWithSpaces(String num) {
	final int step = 3;
	StringBuilder splits = new StringBuilder();

	if (num.length() > step) {
	    for (int i = 0; i < num.length(); i += step) {
		if (i + step >= num.length()) {
		    splits.append(num.substring(i, num.length()));
		} else {
		    splits.append(num.substring(i, i + step) + "  ");
		}
	    }
	    num = splits.toString();
	}
	return num;
    }

    public static void openCityList(Context ctx) {
	ctx.startActivity(new Intent(ctx, CityListActivity.class));
    }

    /**
     * Keeps the first and last characters around a fixed "***" whatever the length, so "abcdef"
     * gives "a***f" and "a" gives "a***a". str must be non-null and non-empty.
     */
    public static String maskFirstAndLast(String str) {
	return str.substring(0, 1) + "***"
		+ str.substring(str.length() - 1, str.length());
    }

    public static void openLogin(Context ctx) {
	Intent intent = new Intent(ctx, LoginActivity.class);
	((Activity) ctx).startActivityForResult(intent, 0);
    }

    /**
     * Text that throws JSONException is logged and replaced with an empty JSONObject, so a caller
     * receives an empty object instead of that exception.
     */
    public static JSONObject parseJsonObject(String json) {
	JSONObject o = null;
	try {
	    o = new JSONObject(json);
	} catch (JSONException e) {
	    e.printStackTrace();
	    o = new JSONObject();
	}
	return o;
    }

    public static void openRegister(Context ctx) {
	ctx.startActivity(new Intent(ctx, RegisterActivity.class));
    }

    public static void openMyAccount(Context ctx) {
	Intent intent = new Intent(ctx, MyAccountActivity.class);
	((Activity) ctx).startActivityForResult(intent, 0);
    }

    public static void openPrizeList(Context ctx) {
	ctx.startActivity(new Intent(ctx, PrizeListActivity.class));
    }

    public static void openMainTabAndPrizeList(Context ctx) {
	// The main tab screen is started first so that the prize list opens on top of it.
	ctx.startActivity(new Intent(ctx, MainTabActivityb.class));
	ctx.startActivity(new Intent(ctx, PrizeListActivity.class));
    }

    public static void openCouponScan(Context ctx) {
	ctx.startActivity(new Intent(ctx, CouponQRScanning.class));
    }

    public static void openCouponList(Context ctx) {
	ctx.startActivity(new Intent(ctx, MyCouponListActivity.class));
    }

    public static void openMainTabAndCouponList(Context ctx) {
	// Same order as above: the coupon list opens on top of the main tab screen.
	ctx.startActivity(new Intent(ctx, MainTabActivityb.class));
	ctx.startActivity(new Intent(ctx, MyCouponListActivity.class));
    }

    public static void openCollectionList(Context ctx) {
	ctx.startActivity(new Intent(ctx, CollectionListActivity.class));
    }

    public static void openAbout(Context ctx) {
	ctx.startActivity(new Intent(ctx, AboutActivity.class));
    }

    public static void openShareOauth(Context ctx) {
	ctx.startActivity(new Intent(ctx, ShareOuthActivity.class));
    }

    public static void openShareInvitation(Context ctx) {
	ctx.startActivity(new Intent(ctx, ShareInvitationActivity.class));
    }

    public static void openFeedBack(Context ctx) {
	ctx.startActivity(new Intent(ctx, FeedBackActivity.class));
    }

    public static boolean isNetworkAvailable(Context ctx) {
	ConnectivityManager connectivityManager = (ConnectivityManager) ctx
		.getSystemService(Context.CONNECTIVITY_SERVICE);
	// Returns false when there is no active network. Otherwise the active network's isAvailable
	// flag decides.
	return connectivityManager.getActiveNetworkInfo() != null ? connectivityManager
		.getActiveNetworkInfo().isAvailable() : false;
    }

    public static String getAppVersionName(Context ctx) {
	// Returns "" when the version name is missing or the package lookup throws, and logs the
	// failure under the VersionInfo tag.
	String versionName = "";
	try {
	    PackageManager pm = ctx.getPackageManager();
	    PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
	    versionName = pi.versionName;
	    if (versionName == null || versionName.length() <= 0) {
		versionName = "";
	    }
	} catch (Exception e) {
	    Log.e("VersionInfo", "Exception", e);
	}
	return versionName;
    }

    public static void stopAppConstantsService(Context ctx) {
	// exitApp calls this on the confirming back press to stop GetAppConstantsService through an
	// explicit intent.
	Intent intent = new Intent(ctx, GetAppConstantsService.class);
	ctx.stopService(intent);
    }

}
