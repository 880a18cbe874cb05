/*
 * Keeps the ad services hub from construction; callback is a plain mutable field that stays null
 * until assigned.
 */
package pellevan.saykit.core;

/**
 * Receives the shakes of a ShakeDetector; the callback is set while an activity is started.
 * SensorHolder is the one the debug menu uses.
 */
public class ShakeHandler implements ShakeListener {
    public final AdServicesProvider dependencies;
    public ShakeCallback callback;

    public ShakeHandler(AdServicesProvider dependencies) {
        this.dependencies = dependencies;
    }
}
