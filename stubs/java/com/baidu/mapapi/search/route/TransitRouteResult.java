// Stand-in for Baidu's route server: the transit routes found, or RESULT_NOT_FOUND.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class TransitRouteResult extends SearchResult {

    private final List<RouteLine> routeLines;

    TransitRouteResult(ERRORNO error, List<RouteLine> routeLines) {
        super(error);
        this.routeLines = routeLines;
    }

    public List<RouteLine> getRouteLines() {
        return routeLines;
    }
}
