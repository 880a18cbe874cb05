package pellevan.saykit.core;

/**
 * What AppServices4.getCountryCode() returns; no file reads a member of it.
 */
public interface CountryCodeProvider {
}
