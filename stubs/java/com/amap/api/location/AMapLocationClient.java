// Stand-in for the AMap location SDK (com.amap.api.location): takes the newest last-known fix of Android's enabled
// location providers, names its place with android.location.Geocoder when present (else with the "city" and "poiName"
// the fix's extras carry, as a provider may give), and reports it on the main looper, once or every interval.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (!option.onceLocation) {
                handler.postDelayed(this, option.interval);
            }
            AMapLocation location = locate();
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(task);
        handler.post(task);
    }

    public void stopLocation() {
        handler.removeCallbacks(task);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /**
     * Android's last-known fixes are used as they are: no new fix is requested, and there is no
     * conversion into the GCJ-02 coordinates that the AMap SDK returns in China.
     */
    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (option.mockEnable || !l.isMock()) && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            return failed(12, "缺少定位权限");
        }
        if (best == null) {
            return failed(13, "定位失败，没有可用的位置");
        }
        AMapLocation r = new AMapLocation(best);
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> list = new Geocoder(context).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    Address a = list.get(0);
                    r.address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
                    r.country = a.getCountryName();
                    r.province = a.getAdminArea();
                    r.city = a.getLocality();
                    r.district = a.getSubLocality();
                    r.street = a.getThoroughfare();
                    r.streetNum = a.getSubThoroughfare();
                    // The Geocoder's postal code fills adCode, where AMap gives an administrative
                    // area code.
                    r.adCode = a.getPostalCode();
                    r.poiName = a.getFeatureName();
                }
            } catch (IOException e) {
                // the fix stands without its place names
            }
        }
        if (r.city == null && best.getExtras() != null) {
            r.city = best.getExtras().getString("city");
            r.poiName = best.getExtras().getString("poiName");
        }
        return r;
    }

    private static AMapLocation failed(int code, String info) {
        AMapLocation r = new AMapLocation(new Location("lbs"));
        r.errorCode = code;
        r.errorInfo = info;
        return r;
    }
}
