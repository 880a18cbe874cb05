/*
 * Reports the device's current locale as a LocaleTag.
 */
package pellevan.saykit.core;

/**
 * The device's locale as it is now.
 */
public interface LocaleProvider {
    LocaleTag getLocale();
}
