/*
 * Reads and writes the app's settings (the API token and the chosen city) in a private
 * SharedPreferences file, and holds two static parsers that return a default instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    private final SharedPreferences prefs;

    private AppPreferences(Context context) {
        prefs = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    /**
     * The system caches the preferences file, so each call only wraps it.
     */
    public static AppPreferences getInstance(Context context) {
        // A new wrapper on each call; all wrappers read and write the same "app_preferences" file.
        return new AppPreferences(context);
    }

    public String getToken() {
        return prefs.getString("token", "");
    }

    public void setToken(String token) {
        // commit writes before it returns, so a getToken that follows at once already sees the new
        // token.
        prefs.edit().putString("token", token).commit();
    }

    public String getCity() {
        // "上海" is given when no city has been saved.
        return prefs.getString("city", "上海");
    }

    /**
     * Null or non-numeric text gives the default; Long.parseLong reports null as a
     * NumberFormatException too.
     */
    public static long getLong(String text, Long defaultValue) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * NullPointerException is caught because Double.parseDouble throws it for null text, so "abc"
     * and null both give the default.
     */
    public static double parseDouble(String text, double defaultValue) {
        try {
            return Double.parseDouble(text);
        } catch (NullPointerException | NumberFormatException e) {
            return defaultValue;
        }
    }
}
