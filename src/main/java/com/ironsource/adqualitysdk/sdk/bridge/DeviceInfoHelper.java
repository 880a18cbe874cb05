/*
 * Static helpers that each add one group of device facts to a JSON object for reports: build,
 * screen, network, locale, clock, hardware and sensors. They pass on the JSONException from put,
 * which org.json raises for non-finite numbers. addSensorInfo depends on a DeviceProbe having been
 * built earlier, for instance by addContextInfo, because it reads the last probe's context.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.ActivityManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds what the device tells about itself to a report.
 */
final class DeviceInfoHelper {
    private DeviceInfoHelper() {
    }

    static JSONObject getExtraInfo() throws JSONException {
        // Build facts are read from static fields, so this needs no Context. It returns a new
        // object rather than adding to one.
        return new JSONObject().put("brand", Build.BRAND).put("device", Build.DEVICE).put("os_version", Build.VERSION.RELEASE)
                .put("api_level", Build.VERSION.SDK_INT);
    }

    static void addContextInfo(Context context, JSONObject target) throws JSONException {
        // Building the probe also records its context as the last one, which addSensorInfo then
        // reads.
        DeviceProbe probe = new DeviceProbe(context);
        target.put("screen_width", probe.getWidthPixels()).put("screen_height", probe.getHeightPixels())
                .put("screen_density", probe.getDensity());
    }

    static void addConnectionInfo(Context context, JSONObject target, boolean installReferrerChecked) throws JSONException {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service, or no active network, the connection is reported as none.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        target.put("connection", info != null && info.isConnected() ? info.getTypeName() : "none");
        // The flag is stored exactly as passed; nothing here checks it.
        target.put("install_referrer_checked", installReferrerChecked);
    }

    static void addLocaleInfo(JSONObject target) throws JSONException {
        Locale locale = Locale.getDefault();
        // The locale's toString gives the language plus country and variant, e.g. en_US, while the
        // language alone is en.
        target.put("locale", locale.toString()).put("language", locale.getLanguage());
    }

    static void addTimeInfo(JSONObject target) throws JSONException {
        // time is wall-clock milliseconds since the epoch and can jump when the clock is set.
        // uptime is milliseconds since boot, counts sleep, and never goes back.
        target.put("time", System.currentTimeMillis()).put("uptime", SystemClock.elapsedRealtime())
                .put("time_zone", TimeZone.getDefault().getID());
    }

    static void addHardwareInfo(Context context, JSONObject target) throws JSONException {
        target.put("cpu_count", Runtime.getRuntime().availableProcessors());
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // When the activity service is missing, the memory keys are left out rather than reported
        // as zero.
        if (activityManager != null) {
            ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memory);
            target.put("total_memory", memory.totalMem).put("available_memory", memory.availMem);
        }
    }

    /**
     * The number of sensors, read through the context of the last device probe.
     */
    static void addSensorInfo(JSONObject target) throws JSONException {
        // This is null until some DeviceProbe has been built, and then no sensor_count is added.
        Context context = DeviceProbe.getLastContext();
        SensorManager sensors = context != null ? (SensorManager) context.getSystemService(Context.SENSOR_SERVICE) : null;
        if (sensors != null) {
            target.put("sensor_count", sensors.getSensorList(Sensor.TYPE_ALL).size());
        }
    }
}
