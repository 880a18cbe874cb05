/*
 * Reads the package name, version name and version code into a JSONObject, stores it as the shared
 * app info and merges it into a caller's object. getAppInfo returns that stored object, so what it
 * holds depends on whether addAppInfo has run.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's package name and version, read once from the package manager.
 */
final class AppInfoProvider {
    /**
     * Replaced as a whole under the class lock and never edited in place here.
     */
    private static JSONObject appInfo = new JSONObject();

    private AppInfoProvider() {
    }

    /**
     * What was read so far; empty before the first addAppInfo.
     */
    static synchronized JSONObject getAppInfo() {
        return appInfo;
    }

    static void addAppInfo(Context context, JSONObject target) throws JSONException {
        // The read happens outside the lock, so the package manager call does not hold up
        // getAppInfo.
        JSONObject info = read(context);
        synchronized (AppInfoProvider.class) {
            appInfo = info;
        }
        // The merge comes after the stored object is swapped, so a JSONException thrown here
        // leaves the stored app info already updated.
        JsonUtils.mergeJson(target, info);
    }

    private static JSONObject read(Context context) throws JSONException {
        JSONObject info = new JSONObject();
        info.put("app_package", context.getPackageName());
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.put("app_version", packageInfo.versionName);
            info.put("app_version_code", packageInfo.getLongVersionCode());
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("AppInfoProvider", "no package info", e);
        }
        return info;
    }
}
