/*
 * Single-getter contract that hands the support page's address builder its logger.
 */
package pellevan.saykit.core;

/**
 * Gives the logger.
 */
public interface SupportPageUrlFactoryDependencies {
    Logger getLogger();
}
