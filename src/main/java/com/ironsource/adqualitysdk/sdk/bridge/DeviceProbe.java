/*
 * Captures the screen width, height and density from a Context's display metrics once, at
 * construction. It also stores the context in a static slot that DeviceInfoHelper.addSensorInfo
 * reads. Each new probe, a copy included, overwrites that slot.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * What the SDK knows of the device's screen, read once from the app's context; the last probe's
 * context is the one the device info uses.
 */
final class DeviceProbe {
    /**
     * volatile, so a probe built on one thread is visible to readers on another.
     */
    private static volatile Context lastContext;

    private final Context context;
    private final int widthPixels;
    private final int heightPixels;
    private final float density;

    DeviceProbe(Context context) {
        // The application context is kept when there is one, so the probe never holds an activity
        // past its life.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        this.widthPixels = metrics.widthPixels;
        this.heightPixels = metrics.heightPixels;
        this.density = metrics.density;
        lastContext = this.context;
    }

    /**
     * Copies the values without reading the display again, and still marks its context as the last
     * one.
     */
    DeviceProbe(DeviceProbe other) {
        this.context = other.context;
        this.widthPixels = other.widthPixels;
        this.heightPixels = other.heightPixels;
        this.density = other.density;
        lastContext = this.context;
    }

    static Context getLastContext() {
        return lastContext;
    }

    int getWidthPixels() {
        return widthPixels;
    }

    int getHeightPixels() {
        return heightPixels;
    }

    float getDensity() {
        return density;
    }
}
