// Stand-in for the Baidu route server: one route, of which only the time it takes is kept.
package com.baidu.mapapi.search.core;

public class RouteLine {

    private final int duration;

    public RouteLine(int duration) {
        this.duration = duration;
    }

    /** Seconds. */
    public int getDuration() {
        return duration;
    }
}
