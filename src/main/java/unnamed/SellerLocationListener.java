package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.belmebex.www.function.map.SellerLocationMap;

/**
 * Shows each fix on the seller's map. The first fix leaves the map on the seller; a later one, asked for by
 * the locate button, moves the map to the user.
 */
public class SellerLocationListener implements BDLocationListener {

    final SellerLocationMap map;

    public SellerLocationListener(SellerLocationMap map) {
        this.map = map;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // the screen is gone
        if (map.mapView == null) {
            return;
        }
        // The user's position is updated on every fix, whether or not the map moves.
        map.baiduMap.setMyLocationData(new MyLocationData.Builder().latitude(location.getLatitude())
                .longitude(location.getLongitude()).build());
        // Every fix clears the locating flag, whichever path follows.
        SellerLocationMap.setLocating(map, false);
        // The flag is cleared after one fix, so only that fix leaves the map where it is. Every
        // later fix centres it on the user.
        if (SellerLocationMap.getMapCentered(map)) {
            SellerLocationMap.setMapCentered(map, false);
        } else {
            map.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
    }
}
