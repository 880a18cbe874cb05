package pellevan.saykit.core;

/**
 * What AppServices4.getUrlHolder() returns; no file reads a member of it.
 */
public interface UrlHolder {
}
