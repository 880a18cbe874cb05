// Stand-in for the Adjust SDK, whose attribution comes from Adjust's servers: once started it reports an organic install, or the attribution a test sets.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class Adjust {
    private static AdjustConfig config;
    private static AdjustAttribution attribution;
    private static String adid;
    private static final List<OnAttributionReadListener> attributionListeners = new ArrayList<>();
    private static final List<OnAdidReadListener> adidListeners = new ArrayList<>();

    private Adjust() {}

    /** What the stand-in reports as the install's attribution from then on (a test's own call). */
    public static synchronized void setStandInAttribution(AdjustAttribution value) {
        attribution = value;
    }

    public static void initSdk(AdjustConfig adjustConfig) {
        List<OnAttributionReadListener> waitingAttribution;
        List<OnAdidReadListener> waitingAdid;
        synchronized (Adjust.class) {
            if (config != null) return;
            config = adjustConfig;
            standin.Received.add("adjust initSdk " + adjustConfig.appToken + " " + adjustConfig.environment);
            adid = UUID.randomUUID().toString().replace("-", "");
            if (attribution == null) {
                attribution = new AdjustAttribution();
                attribution.network = "Organic";
                attribution.trackerName = "Organic";
                // The tracker token here is the app token, whereas the Adjust SDK reports the
                // token of the tracker its servers attributed.
                attribution.trackerToken = adjustConfig.appToken;
            }
            waitingAttribution = new ArrayList<>(attributionListeners);
            waitingAdid = new ArrayList<>(adidListeners);
            attributionListeners.clear();
            adidListeners.clear();
        }
        waitingAttribution.forEach(listener -> listener.onAttributionRead(attribution));
        waitingAdid.forEach(listener -> listener.onAdidRead(adid));
    }

    /** Answers at once once started, else when started. */
    public static void getAttribution(OnAttributionReadListener listener) {
        synchronized (Adjust.class) {
            if (config == null) {
                attributionListeners.add(listener);
                return;
            }
        }
        listener.onAttributionRead(attribution);
    }

    public static void getAdid(OnAdidReadListener listener) {
        synchronized (Adjust.class) {
            if (config == null) {
                adidListeners.add(listener);
                return;
            }
        }
        listener.onAdidRead(adid);
    }
}
