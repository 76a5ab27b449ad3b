// Stand-in for Baidu's route server: driving routes, which this app never searches.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class DrivingRouteResult extends SearchResult {

    DrivingRouteResult(ERRORNO error) {
        super(error);
    }
}
