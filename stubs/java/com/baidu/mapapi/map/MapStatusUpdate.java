// Stand-in for the Baidu map SDK: a change of map status; a NaN zoom or a null target keeps the current one.
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
