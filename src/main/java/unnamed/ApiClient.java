/*
 * Makes blocking HTTP GET calls to the shop API and parses the JSON answers through JacksonMapper.
 * getDeals builds each deal URL from a path, the app code and the token from getToken, so the
 * first call may make an extra token request and save the result in AppPreferences. A deal answer
 * becomes an ApiResult with its deals and optional paging, and a network failure is turned into
 * errorDesc instead of an exception. The calls block, so callers run them off the main thread, as
 * CollectionListActivity does.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import desire.JacksonMapper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * Calls the shop's API. Each answer is a JSON object whose "desc" is "ok" on success, else the reason.
 */
public class ApiClient {

    private final Context context;

    private ApiClient(Context context) {
        this.context = context;
    }

    /**
     * Each call makes a new client; it holds nothing but the context, so no state is shared
     * between instances.
     */
    public static ApiClient getInstance(Context context) {
        return new ApiClient(context);
    }

    /**
     * The saved token; when there is none, a new one is asked for and saved.
     */
    public String getToken() {
        AppPreferences preferences = AppPreferences.getInstance(context);
        // The preferences give "" when no token is saved, so an empty token counts as none.
        if (preferences.getToken().length() == 0) {
            try {
                // Malformed JSON parses to an empty map and a missing key gives null, so nothing
                // is saved and the next call tries again.
                Object token = JacksonMapper.json2HashMap(read(ApiUrlBuilder.getInstance(context).buildTokenUrl())).get("token");
                if (token != null) {
                    preferences.setToken(token.toString());
                }
            } catch (IOException e) {
                // A failed request is only logged, and the method goes on to return what is
                // stored.
                Log.w("ApiClient", "no token", e);
            }
        }
        // This can still be "", and that empty value then goes into the request URL.
        return preferences.getToken();
    }

    public ApiResult getRecommendList(List<NameValuePair> params) {
        return getDeals(ApiUrlBuilder.getInstance(context).getProductRecommendPath(), params);
    }

    /**
     * A page of the user's favourites; params name the page and pageSize.
     */
    public ApiResult getFavoriteList(List<NameValuePair> params) {
        return getDeals(ApiUrlBuilder.getInstance(context).getFavoriteListPath(), params);
    }

    @SuppressWarnings("unchecked")
    private ApiResult getDeals(String path, List<NameValuePair> params) {
        ApiResult result = new ApiResult();
        try {
            // The base URL carries the path, the app code and the token, and appendParams then
            // adds the caller's page and pageSize pairs.
            HashMap<String, Object> json = JacksonMapper.json2HashMap(read(ApiUrlBuilder.getInstance(context).appendParams(params,
                    "http://www.mall.example/api.php?r=" + path + "&appcode=YOUR_APP_CODE&token=" + getToken())));
            // With no "desc" key, errorDesc is "no answer". String.valueOf turns a non-string desc
            // into its text.
            result.errorDesc = String.valueOf(json.getOrDefault("desc", "no answer"));
            if (result.errorDesc.equals("ok")) {
                result.data = new ArrayList<Deal>();
                // Only the four string fields are copied from each item, and any other keys are
                // ignored.
                for (Map<String, Object> item : (List<Map<String, Object>>) json.get("data")) {
                    Deal deal = new Deal();
                    deal.id = (String) item.get("id");
                    deal.name = (String) item.get("name");
                    deal.price = (String) item.get("price");
                    deal.img = (String) item.get("img");
                    result.data.add(deal);
                }
                // Paging is optional: when there is no "page" object, pageInfo stays null. The
                // Integer values are unboxed into the int fields.
                Map<String, Integer> page = (Map<String, Integer>) json.get("page");
                if (page != null) {
                    result.pageInfo = new PageInfo();
                    result.pageInfo.page = page.get("page");
                    result.pageInfo.pageSize = page.get("pageSize");
                    result.pageInfo.pageCount = page.get("pageCount");
                }
            }
        } catch (IOException e) {
            // The exception's text becomes errorDesc, so callers show a network failure the same
            // way they show a server's reason.
            result.errorDesc = e.toString();
        }
        return result;
    }

    private static String read(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and reading get 10 seconds each, and a timeout arrives here as an
        // IOException.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // The stream is closed by try-with-resources, and finally disconnects even when reading
        // fails.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
