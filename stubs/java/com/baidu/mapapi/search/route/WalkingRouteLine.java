// Stand-in for Baidu's route server: a walking route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

public class WalkingRouteLine extends RouteLine {

    WalkingRouteLine(int duration) {
        super(duration);
    }
}
