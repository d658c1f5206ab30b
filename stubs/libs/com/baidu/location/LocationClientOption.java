/*
 * Stand-in for Baidu location's LocationClientOption (com.baidu.location), own code with only the
 * members the app calls.
 */
package com.baidu.location;

/**
 * Options for LocationClient. The coordinate type and the POI list are accepted and not used: the
 * stand-in gives Android's own (WGS-84) coordinates and no POIs.
 */
public class LocationClientOption {
    boolean mOpenGps;
    int mScanSpan;
    boolean mNeedAddress;

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }

    public void setCoorType(String coorType) {
    }

    /** Repeat interval in ms; below 1000 the client locates once per start. */
    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    public void setIsNeedLocationPoiList(boolean needPoiList) {
    }

    public void setIsNeedAddress(boolean needAddress) {
        mNeedAddress = needAddress;
    }
}
