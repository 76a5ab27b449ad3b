/*
 * Starts a Baidu location client when the app starts and keeps each new fix's latitude and
 * longitude in two fields that any caller can read through the getters. Before the first fix
 * arrives, both getters return 0.0. It also builds the current city from the name saved in the app
 * preferences.
 */
package com.belmebex.www;

import android.app.Application;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

import unnamed.AppPreferences;
import unnamed.City;

public class TTtuangouApplication extends Application implements BDLocationListener {

    private double latitude;

    private double longitude;

    @Override
    public void onCreate() {
        super.onCreate();
        // Keeps the user's location up to date for the screens that measure from it.
        LocationClient locationClient = new LocationClient(this);
        locationClient.registerLocationListener(this);
        locationClient.start();
    }

    /**
     * Each fix overwrites both fields, so the getters always give the latest position and keep no
     * history.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * A new City on each call; when no city is saved, its name is the preferences' default.
     */
    public City getCurrentCity() {
        City city = new City();
        city.name = AppPreferences.getInstance(this).getCity();
        return city;
    }
}
