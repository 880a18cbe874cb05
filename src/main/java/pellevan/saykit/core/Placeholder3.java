package pellevan.saykit.core;

/**
 * Names the device for reports (DeviceInfo2).
 */
public interface Placeholder3 {
}
