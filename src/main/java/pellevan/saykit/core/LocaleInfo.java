package pellevan.saykit.core;

/**
 * What SessionProvider.getLocaleInfo() returns; no file reads a member of it.
 */
public interface LocaleInfo {
}
