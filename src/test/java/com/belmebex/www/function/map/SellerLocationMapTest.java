/*
 * Opens the seller map screen with a Seller built from string coordinates or from an address
 * alone, after a simulated GPS fix has been delivered through Robolectric's LocationManager
 * shadow. Each check reads back three things: the screen's text views, the address view inside the
 * map's info window, and the map object's state (where it points, at what zoom, and where it shows
 * the user). The tests cover choosing walking or transit by distance, finding a seller from its
 * address, failed lookups, and moving the map when the user asks to be located.
 */
package com.belmebex.www.function.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.belmebex.www.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.Seller;

@RunWith(RobolectricTestRunner.class)
public class SellerLocationMapTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void userIsNearTheBund() {
        // Runs before every test, so each screen already has a user fix when it opens.
        moveUserTo(31.2397, 121.4880);
    }

    private void moveUserTo(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Idling delivers the simulated fix to its listeners before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SellerLocationMap open(String latitude, String longitude, String address) {
        Seller seller = new Seller();
        seller.latitude = latitude;
        seller.longitude = longitude;
        seller.address = address;
        // The coordinates are strings and may be null; the address-only tests pass null for both.
        Intent intent = new Intent(app, SellerLocationMap.class).putExtra("com.belmebex.www.intent.extra.ARG1", seller);
        SellerLocationMap map = Robolectric.buildActivity(SellerLocationMap.class, intent).setup().get();
        // Runs work posted during setup before the screen is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        return map;
    }

    private static String text(SellerLocationMap map, int id) {
        return ((TextView) map.findViewById(id)).getText().toString();
    }

    private static String infoWindowAddress(SellerLocationMap map) {
        return ((TextView) map.baiduMap.getInfoWindow().bitmapDescriptor.view.findViewById(R.id.address_text)).getText().toString();
    }

    @Test
    public void nearSellerIsAWalk() {
        // About 3 min 34 s for 257 m is 214 s, a walking pace near 1.2 m/s.
        SellerLocationMap map = open("31.2397", "121.4853", null);
        // At this short distance, walking is offered first and transit second.
        assertEquals("步行", text(map, R.id.first_button_text));
        assertEquals("公交", text(map, R.id.second_button_text));
        // The seller has no address, so this text is derived from the seller's coordinates.
        assertEquals("南京东路100号", infoWindowAddress(map));
        // 257 m at walking speed
        assertEquals("约3分34秒", text(map, R.id.time_cost));
        // the first fix shows the user but leaves the map on the seller
        assertEquals(121.4880, map.baiduMap.getLocationData().longitude, 1e-9);
        assertEquals(121.4853, map.baiduMap.getMapStatus().target.longitude, 1e-9);
        assertEquals(16.0F, map.baiduMap.getMapStatus().zoom, 0);
    }

    @Test
    public void farSellerIsATransitRide() {
        // Farther away, transit comes first; 1122 m in 3 min 44 s, which is 224 s, gives about 5
        // m/s.
        SellerLocationMap map = open("31.2397", "121.4998", null);
        assertEquals("公交", text(map, R.id.first_button_text));
        assertEquals("陆家嘴", infoWindowAddress(map));
        // 1122 m at transit speed
        assertEquals("约3分44秒", text(map, R.id.time_cost));
    }

    @Test
    public void sellerWithOnlyAnAddressIsFoundInTheCurrentCity() {
        SellerLocationMap map = open(null, null, "静安寺");
        assertEquals("静安寺", infoWindowAddress(map));
        // With no coordinates, the map centres on the point found for the address.
        LatLng target = map.baiduMap.getMapStatus().target;
        assertEquals(31.2231, target.latitude, 1e-9);
        assertTrue(text(map, R.id.time_cost).startsWith("约"));
    }

    @Test
    public void unknownAddressIsNotFound() {
        SellerLocationMap map = open(null, null, "火星路1号");
        // Both failure toasts are expected, and the failed lookup leaves neither an info window
        // nor a time estimate.
        assertTrue(ShadowToast.showedToast("抱歉，未能找到结果"));
        assertTrue(ShadowToast.showedToast("抱歉，未找到结果"));
        assertNull(map.baiduMap.getInfoWindow());
        assertEquals("", text(map, R.id.time_cost));
    }

    @Test
    public void locateMovesTheMapToTheUser() {
        SellerLocationMap map = open("31.2397", "121.4853", null);
        // After the user asks to be located, the next fix moves the map itself to the user, unlike
        // the first fix on opening.
        map.onClickLocation(null);
        assertEquals("正在为您定位", ShadowToast.getTextOfLatestToast());
        moveUserTo(31.2300, 121.4700);
        assertEquals(121.4700, map.baiduMap.getMapStatus().target.longitude, 1e-9);
        assertEquals(31.2300, map.baiduMap.getLocationData().latitude, 1e-9);
    }
}
