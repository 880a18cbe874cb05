package pellevan.saykit.core;

/**
 * The device's locale as the scopes hand it out (SessionProvider.getLocaleInfo()).
 */
public interface LocaleInfo extends LocaleProvider {
}
