package pellevan.saykit.core;

/**
 * The device's country code (LocaleProvider2), or null when it has none.
 */
public interface CountryCodeProvider {
    String getCountryCode();
}
