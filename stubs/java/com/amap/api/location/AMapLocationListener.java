// Stand-in for the AMap location SDK (com.amap.api.location): receives the results of an
// AMapLocationClient (HomeFragment uses it to send the province and city to its presenter).
package com.amap.api.location;

public interface AMapLocationListener {
    /** Called on the main thread, never with null; check getErrorCode() == 0 first. */
    void onLocationChanged(AMapLocation location);
}
