package pellevan.saykit.core;

/**
 * What AppComponent3.getAdBannerStore(), CoreComponent2.getAdBannerStore() return; no file reads a
 * member of it.
 */
public interface AdBannerStore {
}
