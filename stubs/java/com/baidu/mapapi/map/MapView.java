// Stand-in for the Baidu map SDK's MapView, a native map renderer that is not rebuilt: a plain view that
// keeps its BaiduMap and draws only its background.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
    }

    public void showScaleControl(boolean show) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * Empty here; the SDK's MapView frees its map here.
     */
    public void onDestroy() {
    }
}
