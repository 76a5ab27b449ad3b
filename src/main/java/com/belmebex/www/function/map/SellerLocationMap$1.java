package com.belmebex.www.function.map;

import com.baidu.mapapi.map.InfoWindow;

class SellerLocationMap$1 implements InfoWindow.OnInfoWindowClickListener
{
    final SellerLocationMap outer;

    SellerLocationMap$1(SellerLocationMap map)
    {
	outer = map;
    }

    @Override
	public void onInfoWindowClick()
    {
    }
}
