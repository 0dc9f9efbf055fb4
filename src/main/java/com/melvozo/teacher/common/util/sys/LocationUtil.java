/*
 * Reads the device's last known position into two shared static fields and then sends those
 * coordinates to Google's geocoding endpoint. Nothing happens unless the GPS provider is enabled.
 * The GPS fix is preferred, and the network provider's last fix is the fallback. When neither has
 * a fix the fields keep their earlier values, 0.0 on first use, and those are still sent.
 */
package com.melvozo.teacher.common.util.sys;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.melvozo.teacher.common.log.AppLoggerUtils;
import com.melvozo.teacher.common.util.http.HttpManager;
import com.melvozo.teacher.main.teacher.model.GooglMapEntity;
import com.squareup.okhttp.Request;

import java.io.IOException;

public class LocationUtil {

    /**
     * Public and static, so the last coordinates stay visible to other classes between calls.
     */
    static public double latitude = 0.0;
    static public double longitude = 0.0;


    public static void getLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(context.LOCATION_SERVICE);
        //验证定位是否已经打开
        boolean ok = locationManager.isProviderEnabled(locationManager.GPS_PROVIDER);
        if (ok) {//条件成立，说明gps定位已经开启
            //获取一个精准度高的定位
            Location location = locationManager.getLastKnownLocation(locationManager.GPS_PROVIDER);
            if (location != null) {
                //纬度
                latitude = location.getLatitude();
                //经度
                longitude = location.getLongitude();
            } else//说明gps定位打开了，但是没有获取到定位信息
            {
                //使用网络来定位手机当前的位置：还是定位策略
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                }
            }
            LocationUtil.getGoogleMapAddress(latitude, longitude);
        }
    }


    /**
     * Google 地图 定位
     *
     * @param lat 纬度
     * @param lng 经度
     */

    public static void getGoogleMapAddress(double lat, double lng) {
        String api = "http://maps.google.cn/maps/api/geocode/json?";
        String latlng = "latlng=";
        String coordinates = lat + "," + lng;
        String other = "&language=zh-CN&sensor=true";
        // For lat 22.5 and lng 114.1 the URL ends with
        // latlng=22.5,114.1&language=zh-CN&sensor=true.
        final String url = api + latlng + coordinates + other;
        AppLoggerUtils.e(coordinates);
        HttpManager.postAsyn(url, new HttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                AppLoggerUtils.e(request.toString());
            }

            @Override
            public void onResponse(String response) {
                GooglMapEntity temp = FastOk.get(response.toString(), GooglMapEntity.class);
            }
        }, null);
    }
}
