/*
 * Single-getter interface through which the consent mediation code gets its Logger.
 */
package pellevan.saykit.core;

/**
 * What the consent mediation works with: the log.
 */
public interface ConsentServices {
    Logger getLogger();
}
