// Stand-in for com.ironsource.mediationsdk.IronSource of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.ironsource.mediationsdk;

public class IronSource {
    /**
     * These are kept but never notified here, while the SDK calls them on each impression.
     */
    private static final java.util.List<com.ironsource.mediationsdk.impressionData.ImpressionDataListener> LISTENERS = new java.util.concurrent.CopyOnWriteArrayList<>();

    public static void addImpressionDataListener(com.ironsource.mediationsdk.impressionData.ImpressionDataListener listener) {
        LISTENERS.add(listener);
    }

    public static void removeImpressionDataListener(com.ironsource.mediationsdk.impressionData.ImpressionDataListener listener) {
        LISTENERS.remove(listener);
    }
}
