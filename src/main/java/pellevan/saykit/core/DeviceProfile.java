package pellevan.saykit.core;

/**
 * What CoreComponent2.getDeviceProfile() returns; no file reads a member of it.
 */
public interface DeviceProfile {
}
