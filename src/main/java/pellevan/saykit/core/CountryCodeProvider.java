/*
 * Single-getter interface whose callers must check the result for null.
 */
package pellevan.saykit.core;

/**
 * The device's country code (DeviceCountryCodeProvider), or null when it has none.
 */
public interface CountryCodeProvider {
    String getCountryCode();
}
