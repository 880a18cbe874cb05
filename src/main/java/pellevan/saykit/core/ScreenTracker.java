package pellevan.saykit.core;

/**
 * What AppServiceLocator.getScreenTracker(), DeviceContext.getScreenTracker() return; no file reads
 * a member of it.
 */
public interface ScreenTracker {
}
