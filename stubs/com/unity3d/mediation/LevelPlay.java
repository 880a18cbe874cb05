// Stand-in for com.unity3d.mediation.LevelPlay of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.unity3d.mediation;

public class LevelPlay {
    /**
     * Only kept here; unlike LevelPlay, no impression is ever reported to them.
     */
    private static final java.util.List<com.unity3d.mediation.impression.LevelPlayImpressionDataListener> LISTENERS = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The stand-in's own version. */
    public static String getSdkVersion() {
        return "1.0.0";
    }

    public static void addImpressionDataListener(com.unity3d.mediation.impression.LevelPlayImpressionDataListener listener) {
        LISTENERS.add(listener);
    }

    public static void removeImpressionDataListener(com.unity3d.mediation.impression.LevelPlayImpressionDataListener listener) {
        LISTENERS.remove(listener);
    }
}
