// Stand-in for Baidu location (a device; not served by any registry). start() delivers one fix to
// the registered listeners on the main looper, read from the system properties
// "location.longitude", "location.latitude", "location.address" and "location.district"; by
// default a place in Yulin, Guangxi. Address and district are filled only when the option asks for
// the address. stop() before the delivery cancels it.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static final String DEFAULT_LONGITUDE = "110.18";
    private static final String DEFAULT_LATITUDE = "22.65";
    private static final String DEFAULT_ADDRESS = "中国广西壮族自治区玉林市玉州区人民东路";
    private static final String DEFAULT_DISTRICT = "玉州区";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption locOption = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = readLocation();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public LocationClientOption getLocOption() {
        return locOption;
    }

    public void setLocOption(LocationClientOption locOption) {
        this.locOption = locOption;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    private BDLocation readLocation() {
        BDLocation location = new BDLocation();
        location.longitude = readDouble("location.longitude", DEFAULT_LONGITUDE);
        location.latitude = readDouble("location.latitude", DEFAULT_LATITUDE);
        if (locOption != null && locOption.needAddress) {
            location.addrStr = System.getProperty("location.address", DEFAULT_ADDRESS);
            location.district = System.getProperty("location.district", DEFAULT_DISTRICT);
        }
        return location;
    }

    private static double readDouble(String property, String defaultValue) {
        try {
            return Double.parseDouble(System.getProperty(property, defaultValue).trim());
        } catch (NumberFormatException e) {
            return Double.parseDouble(defaultValue);
        }
    }
}
