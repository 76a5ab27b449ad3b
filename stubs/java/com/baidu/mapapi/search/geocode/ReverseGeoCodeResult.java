// Stand-in for Baidu's geocoding server: the address at a point, or RESULT_NOT_FOUND.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeResult extends GeoCodeResult {

    ReverseGeoCodeResult(LatLng location, String address) {
        super(location, address);
    }
}
