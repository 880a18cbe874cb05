package pellevan.saykit.core;

/**
 * What AppServiceLocator.getPrivacySettings() returns; no file reads a member of it.
 */
public interface PrivacySettings {
}
