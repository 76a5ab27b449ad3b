// Stand-in for Baidu's route server: one route line a search, whose duration is the distance between its
// ends over a walking or transit speed; a place name is found in the GeoCoder's place table. Results arrive on
// the main looper as the real SDK's do.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Collections;

public class RoutePlanSearch {

    /** Metres a second. */
    private static final double WALKING_SPEED = 1.2;
    private static final double TRANSIT_SPEED = 5.0;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public void walkingSearch(WalkingRoutePlanOption option) {
        int duration = duration(option.from, option.to, WALKING_SPEED);
        WalkingRouteResult result = duration < 0 ? new WalkingRouteResult(ERRORNO.RESULT_NOT_FOUND, null)
                : new WalkingRouteResult(ERRORNO.NO_ERROR, Collections.singletonList(new WalkingRouteLine(duration)));
        handler.post(() -> {
            if (listener != null) {
                listener.onGetWalkingRouteResult(result);
            }
        });
    }

    public void transitSearch(TransitRoutePlanOption option) {
        int duration = duration(option.from, option.to, TRANSIT_SPEED);
        TransitRouteResult result = duration < 0 ? new TransitRouteResult(ERRORNO.RESULT_NOT_FOUND, null)
                : new TransitRouteResult(ERRORNO.NO_ERROR, Collections.singletonList(new RouteLine(duration)));
        handler.post(() -> {
            if (listener != null) {
                listener.onGetTransitRouteResult(result);
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    /** Seconds from one node to the other, or -1 when a node cannot be resolved. */
    private static int duration(PlanNode from, PlanNode to, double speed) {
        LatLng start = resolve(from);
        LatLng end = resolve(to);
        // Straight-line metres over speed, not a routed path as the server gives: 600 m walks in
        // 500 s.
        return start == null || end == null ? -1 : (int) Math.round(DistanceUtil.getDistance(start, end) / speed);
    }

    private static LatLng resolve(PlanNode node) {
        if (node.location != null) {
            return node.location;
        }
        String[] place = GeoCoder.find(node.city, node.place);
        return place == null ? null : GeoCoder.location(place);
    }
}
