// Stand-in for the Baidu location SDK (a location device): only the scan span matters here, as the
// fixes always come from the GPS provider in degrees.
package com.baidu.location;

public class LocationClientOption {

    int scanSpan;

    public void setOpenGps(boolean openGps) {
    }

    /**
     * Ignored here: fixes stay in GPS degrees, whatever type the SDK would convert to.
     */
    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
