// Stand-in for Baidu's geocoding server: answers from a small place table (places.csv beside this class:
// address, city, latitude, longitude), on the main looper as the real SDK does.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

public class GeoCoder {

    /** How far from a point its nearest place may be to count as its address, in metres. */
    private static final double NEAR = 300.0;
    private static List<String[]> places;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void geocode(GeoCodeOption option) {
        // Exact match in the local table, where the Baidu SDK asks its geocoding server.
        String[] place = find(option.city, option.address);
        GeoCodeResult result = place == null ? new GeoCodeResult(null, null) : new GeoCodeResult(location(place), place[0]);
        handler.post(() -> {
            if (listener != null) {
                listener.onGetGeoCodeResult(result);
            }
        });
    }

    /**
     * Gives the nearest table place within 300 m, not a street address from Baidu's server.
     */
    public void reverseGeoCode(ReverseGeoCodeOption option) {
        String address = null;
        double nearest = NEAR;
        for (String[] place : places()) {
            double distance = DistanceUtil.getDistance(option.location, location(place));
            if (distance <= nearest) {
                nearest = distance;
                address = place[0];
            }
        }
        ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location, address);
        handler.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    /** The place with that address in that city, or null. */
    public static String[] find(String city, String address) {
        for (String[] place : places()) {
            if (place[0].equals(address) && place[1].equals(city)) {
                return place;
            }
        }
        return null;
    }

    public static LatLng location(String[] place) {
        return new LatLng(Double.parseDouble(place[2]), Double.parseDouble(place[3]));
    }

    private static synchronized List<String[]> places() {
        if (places == null) {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(GeoCoder.class.getResourceAsStream("places.csv"), StandardCharsets.UTF_8))) {
                places = in.lines().filter(line -> !line.isBlank()).map(line -> line.split(",")).collect(Collectors.toList());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return places;
    }
}
