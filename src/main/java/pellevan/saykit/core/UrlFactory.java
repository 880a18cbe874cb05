/*
 * Implementations choose the address format; callers pass only the token.
 */
package pellevan.saykit.core;

/**
 * Builds the support page's address for a player's token.
 */
public interface UrlFactory {
    String createUrl(String token);
}
