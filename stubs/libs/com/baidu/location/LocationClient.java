/*
 * Stand-in for Baidu location's LocationClient (com.baidu.location), which no registry serves: own
 * code with only the members the app calls. The fix comes from Android's LocationManager.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * After start(), takes the newest last-known location of the GPS (when the option opens it) and
 * network providers, looks up city and district with Geocoder when the option asks for an address,
 * and delivers the result to the registered listeners on the main thread: type 61 for a GPS fix, 161
 * for a network fix, 62 with no fix. With a scan span of 1000 ms or more it repeats until stop().
 */
public class LocationClient {
    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    public LocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        if (!mStarted) {
            mStarted = true;
            requestLocation();
        }
    }

    public void stop() {
        mStarted = false;
    }

    public boolean isStarted() {
        return mStarted;
    }

    private void requestLocation() {
        final LocationClientOption option = mOption;
        new Thread(() -> {
            BDLocation location = locate(option);
            mMainHandler.post(() -> deliver(location, option));
        }).start();
    }

    private void deliver(BDLocation location, LocationClientOption option) {
        if (!mStarted) {
            return;
        }
        for (BDLocationListener listener : new ArrayList<>(mListeners)) {
            listener.onReceiveLocation(location);
        }
        if (mStarted && option.mScanSpan >= 1000) {
            mMainHandler.postDelayed(() -> {
                if (mStarted) {
                    requestLocation();
                }
            }, option.mScanSpan);
        }
    }

    private BDLocation locate(LocationClientOption option) {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            if (option.mOpenGps) {
                best = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            Location network = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (best == null || (network != null && network.getTime() > best.getTime())) {
                best = network;
            }
        } catch (SecurityException e) {
            // No location permission: same as no fix.
        }
        if (best == null) {
            return new BDLocation(BDLocation.TYPE_NONE, 0, 0, null, null);
        }
        String city = null;
        String district = null;
        if (option.mNeedAddress && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(mContext).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    city = addresses.get(0).getLocality();
                    district = addresses.get(0).getSubLocality();
                }
            } catch (Exception e) {
                // No geocoder service or network: the fix comes without an address.
            }
        }
        int type = LocationManager.GPS_PROVIDER.equals(best.getProvider()) ? BDLocation.TYPE_GPS : BDLocation.TYPE_NETWORK;
        return new BDLocation(type, best.getLatitude(), best.getLongitude(), city, district);
    }
}
