package pellevan.saykit.core;

/**
 * What AppServiceLocator.getDeviceInfo(), AppServices2.getDeviceInfo(),
 * ContextDependencies.getDeviceInfo() and others return; no file reads a member of it.
 */
public interface DeviceInfo {
}
