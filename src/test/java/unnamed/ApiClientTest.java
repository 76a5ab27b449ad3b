/*
 * Calls ApiClient against the local server that ShopServer starts before each test. It checks that
 * a token is fetched, stored in AppPreferences and returned again on the next call. It also checks
 * that the recommend and favourite calls decode into an ApiResult with errorDesc, data and page
 * info. Finally, it checks that a rejected token or an unreachable server yields a result whose
 * errorDesc is not ok.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.net.ServerSocket;
import java.util.Arrays;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        ShopServer.start();
    }

    @Test
    public void tokenIsFetchedOnceAndReused() {
        String token = ApiClient.getInstance(app).getToken();
        assertFalse(token.isEmpty());
        // The fetched token is saved in preferences, and a second call returns the same one.
        assertEquals(token, AppPreferences.getInstance(app).getToken());
        assertEquals(token, ApiClient.getInstance(app).getToken());
    }

    @Test
    public void recommendedDealsAndFavouritePages() {
        ApiResult recommend = ApiClient.getInstance(app).getRecommendList(null);
        assertEquals("ok", recommend.errorDesc);
        assertEquals(25, recommend.data.size());
        Deal deal = recommend.data.get(0);
        assertEquals(Arrays.asList("1", "红烧肉套餐", "16.9", "img1"), Arrays.asList(deal.id, deal.name, deal.price, deal.img));

        ApiResult favourites = ApiClient.getInstance(app).getFavoriteList(Arrays.<NameValuePair>asList(
                new BasicNameValuePair("page", "3"), new BasicNameValuePair("pageSize", "10")));
        assertEquals("ok", favourites.errorDesc);
        assertEquals("21", favourites.data.get(0).id);
        assertEquals(5, favourites.data.size());
        assertEquals(3, favourites.pageInfo.page);
        assertEquals(3, favourites.pageInfo.pageCount);
    }

    @Test
    public void badTokenOrNoServerIsNotOk() throws Exception {
        // A stored token is used as it is: the server rejects it, and the result carries the error
        // text with no data.
        AppPreferences.getInstance(app).setToken("stale");
        ApiResult refused = ApiClient.getInstance(app).getRecommendList(null);
        assertEquals("bad token", refused.errorDesc);
        assertNull(refused.data);

        // With the token cleared, getting one needs the server, which is now unreachable.
        AppPreferences.getInstance(app).setToken("");
        String port = System.getProperty("http.proxyPort");
        // Binding port 0 picks a free port. Closing the socket at the end of the block leaves that
        // port with nothing listening, so connections through the proxy are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            ApiResult failed = ApiClient.getInstance(app).getRecommendList(null);
            assertNotEquals("ok", failed.errorDesc);
            // The exception's text ends up in errorDesc instead of being thrown.
            assertTrue(failed.errorDesc, failed.errorDesc.contains("Exception"));
            // A failed token fetch yields an empty string rather than an exception.
            assertEquals("", ApiClient.getInstance(app).getToken());
        } finally {
            // ShopServer sets the proxy only once per JVM, so the real port must be restored for
            // later tests.
            System.setProperty("http.proxyPort", port);
        }
    }
}
