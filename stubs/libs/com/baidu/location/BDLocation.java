/*
 * Stand-in for Baidu location's BDLocation (com.baidu.location), own code with only the members the
 * app calls.
 */
package com.baidu.location;

/** One location result: its type code, coordinates, and city/district when an address was found. */
public class BDLocation {
    /** Type codes as the Baidu SDK gives them. */
    static final int TYPE_GPS = 61;
    static final int TYPE_NONE = 62;
    static final int TYPE_NETWORK = 161;

    private final int mLocType;
    private final double mLatitude;
    private final double mLongitude;
    private final String mCity;
    private final String mDistrict;

    BDLocation(int locType, double latitude, double longitude, String city, String district) {
        mLocType = locType;
        mLatitude = latitude;
        mLongitude = longitude;
        mCity = city;
        mDistrict = district;
    }

    public int getLocType() {
        return mLocType;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getCity() {
        return mCity;
    }

    public String getDistrict() {
        return mDistrict;
    }
}
