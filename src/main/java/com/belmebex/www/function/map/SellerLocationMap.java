/*
 * Shows a seller's location on a Baidu map along with an estimated travel time from the user's
 * last known position. onCreate centres the map on the application's cached coordinates. It then
 * either reverse-geocodes the seller's coordinates or geocodes its address in the current city,
 * and the matching geocode callback draws a single pin with an address info window and recentres
 * the map there. At the same time it requests one route, transit or walking, and the route
 * callback writes the first route's duration into the time label. A location client is started
 * last, and static accessors let code outside the class read and set the locating and mapCentered
 * flags.
 */
package com.belmebex.www.function.map;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.InfoWindow.OnInfoWindowClickListener;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.belmebex.www.R;
import com.belmebex.www.TTtuangouApplication;

import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.Seller;
import unnamed.SellerLocationListener;

public class SellerLocationMap extends Activity implements OnGetGeoCoderResultListener, OnGetRoutePlanResultListener {
    
    public MapView mapView;
    public BaiduMap baiduMap;
    public LocationClient locationClient;
    SellerLocationListener locationListener = new SellerLocationListener(this);
    public LatLng sellerLatLng;
    Seller seller;
    GeoCoder geoCoder = null;
    RoutePlanSearch routePlanSearch = null;
    private TTtuangouApplication app;
    /**
     * Starts true because onCreate starts the location client; onClickLocation restarts the client
     * only while this is false, and within this class it is cleared only through setLocating.
     */
    private boolean locating = true;
    private boolean mapCentered = true;
    /**
     * Chooses which of the two route searches onCreate issues; it is cleared when the seller is
     * under 500 metres away, so a walking search replaces the transit search.
     */
    private boolean useTransit = true;

    public void onClickBack(View v)
    {
	finish();
    }

    public void onClickLocation(View v)
    {
	// Taps made while a fix is still pending are ignored, so the client is not started twice.
	if (!locating)
	{
	    locating = true;
	    locationClient.start();

	   AppUtils.showToast(this, "正在为您定位");
	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);

	// The seller comes in under this extra key, and everything below reads either its coordinates
	// or its address from it.
	seller = (Seller) getIntent().getSerializableExtra("com.belmebex.www.intent.extra.ARG1");

	app = (TTtuangouApplication) getApplication();

	setContentView(R.layout.poi_map_activity);

	mapView = findViewById(R.id.bmapView);

	mapView.showZoomControls(false);
	mapView.showScaleControl(false);

	baiduMap = mapView.getMap();
	baiduMap.setMyLocationEnabled(true);

	// 定位图标样式
	baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false,
		BitmapDescriptorFactory.fromResource(R.drawable.ic_maps_indicator_current_position)));

	// 缩放到16级
	MapStatus mapStatus = new MapStatus.Builder().zoom(16.0F).build();
	// Zoom is applied on its own first, and the centre is moved in a second update, so the map
	// ends at level 16 over the user's cached position.
	MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);

	// 更新地图为缩放到16级
	baiduMap.setMapStatus(mapStatusUpdate);

	// 更新地图为移动至本地位置
	mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(app.getLatitude(), app.getLongitude()));
	baiduMap.setMapStatus(mapStatusUpdate);

	locationClient = new LocationClient(this);
	locationClient.registerLocationListener(locationListener);

	geoCoder = GeoCoder.newInstance();
	geoCoder.setOnGetGeoCodeResultListener(this);
	routePlanSearch = RoutePlanSearch.newInstance();
	routePlanSearch.setOnGetRoutePlanResultListener(this);

	// The route starts from the application's cached coordinates, not from a fresh fix, because
	// locationClient is only started at the end of onCreate.
	PlanNode startLoc = PlanNode.withLocation(new LatLng(app.getLatitude(), app.getLongitude()));
	PlanNode endLoc;

	// Both coordinate strings must be non-null to use them; otherwise the seller is located by
	// address. The coordinates are parsed with 0.0 passed as the fallback value.
	if (seller.longitude != null && seller.latitude != null)
	{
	    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(AppPreferences.parseDouble(seller.latitude, 0.0),
		    AppPreferences.parseDouble(seller.longitude, 0.0))));

	    // The straight-line distance picks the mode. For example, 320 metres relabels the first
	    // button as walking, clears useTransit and leads to a walking search, while 800 metres
	    // keeps the transit layout and search.
	    if (DistanceUtil.getDistance(new LatLng(app.getLatitude(), app.getLongitude()), new LatLng(AppPreferences.parseDouble(seller.latitude, 0.0), AppPreferences.parseDouble(seller.longitude, 0.0))) < 500.0)
	    		{
	    	// change button, bus to walk
	    	((ImageView)findViewById(R.id.first_button)).setImageResource(R.drawable.walk_on);
	    	((TextView)findViewById(R.id.first_button_text)).setText("步行");
	    	((ImageView)findViewById(R.id.second_button)).setImageResource(R.drawable.bus_on);
	    	((TextView)findViewById(R.id.second_button_text)).setText("公交");
	    	// only need to search walking path
	    	useTransit = false;
	    		}

	    endLoc = PlanNode.withLocation(new LatLng(AppPreferences.parseDouble(seller.latitude, 0.0), AppPreferences.parseDouble(seller.longitude, 0.0)));
	}
	else
	{
	    // With no coordinates, both the geocode and the route end node are built from the current
	    // city's name plus the seller's address text.
	    geoCoder.geocode(new GeoCodeOption().city(app.getCurrentCity().name).address(seller.address));
	    	endLoc = PlanNode.withCityNameAndPlaceName(app.getCurrentCity().name, seller.address);
	}
	// Only one search is issued here, so for this screen only the matching route callback reports
	// a result.
	if (useTransit)
	{
	    routePlanSearch.transitSearch(new TransitRoutePlanOption().from(startLoc).city(app.getCurrentCity().name).to(endLoc));
	} else
	{
	    routePlanSearch.walkingSearch(new WalkingRoutePlanOption().from(startLoc).to(endLoc));
	}

	LocationClientOption option = new LocationClientOption();

	option.setOpenGps(true); // 打开gps
	option.setCoorType("bd09ll"); // 设置坐标类型
	option.setIsNeedAddress(true);

	// The scan span is in milliseconds, so after the first fix repeat requests come only about
	// every 50 minutes.
	option.setScanSpan(3000000); // 设置发起定位请求的间隔时间

	locationClient.setLocOption(option);

	locationClient.start();
    }

    @Override
    protected void onDestroy()
    {
	// The my-location layer is switched off before the map view is destroyed, and then the
	// location client and the search objects are released.
	baiduMap.setMyLocationEnabled(false);
	mapView.onDestroy();
	geoCoder.destroy();

	locationClient.stop();
	geoCoder.destroy();
	routePlanSearch.destroy();
	mapView = null;
	super.onDestroy();
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result)
    {

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result)
    {
	// A failed or empty lookup only shows a toast and leaves the map centred on the user.
	if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR)
	{
	    Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
	    return;
	} else
	{
	    // Clearing first removes any earlier overlay, so the map shows exactly one seller pin.
	    baiduMap.clear();
	    baiduMap.addOverlay(new MarkerOptions().position(result.getLocation()).icon(
		    BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_merchant)));

	    LayoutInflater mInflater = getLayoutInflater();
	    View view = mInflater.inflate(R.layout.poi_address_map_layout, null);

	    TextView locationTV = view.findViewById(R.id.address_text);
	    locationTV.setText(result.getAddress());

	    OnInfoWindowClickListener listener = new GeoCodeInfoWindowClickListener(this);

	    // The info window sits at the pin with no vertical offset, and its click listener takes no
	    // action.
	    InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), result.getLocation(), 0, listener);
	    baiduMap.showInfoWindow(mInfoWindow);

	    baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
	}
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result)
    {
	if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR)
	{
	    Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
	    return;
	} else
	{
	    baiduMap.clear();
	    baiduMap.addOverlay(new MarkerOptions().position(result.getLocation()).icon(
		    BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_merchant)));

	    LayoutInflater mInflater = getLayoutInflater();
	    View view = mInflater.inflate(R.layout.poi_address_map_layout, null);

	    TextView locationTV = view.findViewById(R.id.address_text);
	    locationTV.setText(result.getAddress());

	    OnInfoWindowClickListener listener = new ReverseGeoCodeInfoWindowClickListener(this);

	    InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), result.getLocation(), 0, listener);
	    baiduMap.showInfoWindow(mInfoWindow);

	    baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
	}
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result)
    {
	if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR)
	{
	    Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
	    return;
	}
	// The first route line is read, and the label is set only when the service reports a positive
	// duration; otherwise the label keeps its previous text.
	if (result.error == SearchResult.ERRORNO.NO_ERROR)
{
	    RouteLine route = result.getRouteLines().get(0);
	    if (route.getDuration() > 0)
{
		((TextView)findViewById(R.id.time_cost)).setText("约" + AppUtils.formatCountdown(route.getDuration()));
	    }
	}
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result)
    {
	if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR)
	{
	    Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
	    return;
	}
	if (result.error == SearchResult.ERRORNO.NO_ERROR)
{
	    // This works the same as the transit case, using the first walking route's duration.
	    WalkingRouteLine route = result.getRouteLines().get(0);
	    if (route.getDuration() > 0)
{
		((TextView)findViewById(R.id.time_cost)).setText("约" + AppUtils.formatCountdown(route.getDuration()));
	    }
	}
    }

    @Override
    protected void onPause()
    {
	mapView.onPause();
	super.onPause();
    }

    @Override
    protected void onResume()
    {
	mapView.onResume();
	super.onResume();
    }

	/**
	 * Static accessors expose the two private flags to code outside this activity; the setters
	 * return the value they assign.
	 */
	public static boolean getMapCentered(SellerLocationMap map) {
		return map.mapCentered;
	}

	public static boolean setLocating(SellerLocationMap map, boolean b) {
		return map.locating = b;
	}

	public static boolean setMapCentered(SellerLocationMap map, boolean b) {
		return map.mapCentered = b;
	}

    /**
     * The click listener for the geocode info window keeps a reference to the activity, but a
     * click does nothing.
     */
    static class GeoCodeInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener
    {
	final SellerLocationMap outer;

	GeoCodeInfoWindowClickListener(SellerLocationMap map)
	{
	    outer = map;
	}

	@Override
	public void onInfoWindowClick()
	{
	}
    }

    /**
     * The click listener for the reverse-geocode info window holds the activity, but a click does
     * nothing.
     */
    static class ReverseGeoCodeInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener
    {

	final SellerLocationMap outer;

	ReverseGeoCodeInfoWindowClickListener(SellerLocationMap map)
	{
	    outer = map;
	}

	@Override
	public void onInfoWindowClick()
	{
	}
    }
}
