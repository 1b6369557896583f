// Stand-in for the AMap location SDK (com.amap.api.location): the location client HomeFragment
// starts. It uses the platform's LocationManager (last known network / GPS fix) and Geocoder
// (province, city, ...) and reports to the listener on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

/**
 * {@link #startLocation()} reports a result shortly after (on the main thread) and then, unless the
 * option asks for one result only, every interval until {@link #stopLocation()} or
 * {@link #onDestroy()}. Without a fix (no permission, no provider, no last known location) the
 * result has error code 12.
 */
public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private boolean destroyed;

    private final Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            if (!started || destroyed) {
                return;
            }
            AMapLocation result = locate();
            boolean once = option.isOnceLocation() || option.isOnceLocationLatest();
            if (once) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(result);
            }
        }
    };

    public AMapLocationClient(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener l) {
        if (listener == l) {
            listener = null;
        }
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option.copy();
        }
    }

    public void startLocation() {
        if (destroyed) {
            return;
        }
        handler.removeCallbacks(locateTask);
        started = true;
        handler.post(locateTask);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locateTask);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        destroyed = true;
        listener = null;
    }

    /** The most precise last known fix of the providers the mode allows, with its address. */
    AMapLocation locate() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return AMapLocation.error(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "定位服务不可用");
        }
        Location best = null;
        boolean denied = false;
        String[] providers;
        switch (option.getLocationMode()) {
            case Battery_Saving:
                providers = new String[]{LocationManager.NETWORK_PROVIDER};
                break;
            case Device_Sensors:
                providers = new String[]{LocationManager.GPS_PROVIDER};
                break;
            default:
                providers = new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};
                break;
        }
        for (String p : providers) {
            try {
                Location l = lm.getLastKnownLocation(p);
                if (l == null || (!option.isMockEnable() && isMock(l))) {
                    continue;
                }
                if (best == null || (l.hasAccuracy() && (!best.hasAccuracy() || l.getAccuracy() < best.getAccuracy()))) {
                    best = l;
                }
            } catch (SecurityException e) {
                denied = true;
            } catch (IllegalArgumentException e) {
                // provider missing on this device
            }
        }
        if (best == null) {
            return AMapLocation.error(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION,
                    denied ? "缺少定位权限" : "获取不到定位信息，请检查定位开关");
        }
        AMapLocation result = new AMapLocation(best);
        result.setLocationType(LocationManager.GPS_PROVIDER.equals(best.getProvider())
                ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_NETWORK);
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            try {
                @SuppressWarnings("deprecation")
                List<Address> list = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    result.setAddressFrom(list.get(0));
                }
            } catch (Exception e) {
                // no address: the fix is still reported
            }
        }
        return result;
    }

    @SuppressWarnings("deprecation")
    private static boolean isMock(Location l) {
        if (Build.VERSION.SDK_INT >= 31) {
            return l.isMock();
        }
        return Build.VERSION.SDK_INT >= 18 && l.isFromMockProvider();
    }
}
