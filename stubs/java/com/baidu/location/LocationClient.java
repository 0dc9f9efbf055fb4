/*
 * Stand-in for the Baidu location client: after start, reports on the main thread a fix whose
 * province is the system property "location.province", else "location_province" in
 * assets/config.properties; with neither it reports null. It repeats every scan span (at least
 * 1000 ms) until stop.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class LocationClient {
    /** location_province of assets/config.properties, read once. */
    private final String configured;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            String province = province();
            BDLocation location = province == null ? null : new BDLocation(province);
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open("config.properties")) {
            properties.load(new java.io.InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            // no config: only the system property can give a province
        }
        configured = properties.getProperty("location_province");
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private String province() {
        String province = System.getProperty("location.province");
        return province != null ? province : configured;
    }
}
