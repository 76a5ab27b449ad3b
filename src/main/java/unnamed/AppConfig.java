/*
 * Holds app-wide mutable settings in public static fields. The two longs are loaded from
 * AppPreferences when the class initialises, defaulting to 0. The string flags start at fixed
 * values.
 */
package unnamed;

public class AppConfig {
	
	public static long actionLongA = AppPreferences.getLong("1581120000", Long.valueOf(0));
	public static long actionLongB = AppPreferences.getLong("1402453535", Long.valueOf(0));
	
	public static String enabledFlag="1";
	
	public static String actionSearchForA="0";
	public static String actionSearchForB="0";
	public static String actionSearchForC="0";
	public static String actionSearchForD="0";
	public static String actionGiftOrderA="0";
	public static String actionGiftOrderB="0";
	public static String groupBuyName="团购";
	public static String groupBuyTitle="团购";
}
