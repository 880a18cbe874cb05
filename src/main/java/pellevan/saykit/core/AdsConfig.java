package pellevan.saykit.core;

/**
 * What AppComponent.getAdsConfig(), SdkEnvironment.getAdsConfig() return; no file reads a member of
 * it.
 */
public interface AdsConfig {
}
