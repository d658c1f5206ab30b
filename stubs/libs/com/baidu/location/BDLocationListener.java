/*
 * Stand-in for Baidu location's BDLocationListener (com.baidu.location), own code.
 */
package com.baidu.location;

/** Receives each fix that LocationClient delivers, on the main thread. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
