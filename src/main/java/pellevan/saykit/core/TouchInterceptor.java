package pellevan.saykit.core;

/**
 * Marks what watches the touches of an activity's window (WindowCallbackInstaller).
 */
public interface TouchInterceptor {
}
