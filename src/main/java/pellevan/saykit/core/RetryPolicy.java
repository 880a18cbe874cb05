package pellevan.saykit.core;

/**
 * What FeatureComponent.getRetryPolicy(), SdkEnvironment.getRetryPolicy() return; no file reads a
 * member of it.
 */
public interface RetryPolicy {
}
