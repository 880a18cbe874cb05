package pellevan.saykit.core;

/**
 * Reports the store the app was installed from (StoreReporter).
 */
public interface StoreReportSource {
}
