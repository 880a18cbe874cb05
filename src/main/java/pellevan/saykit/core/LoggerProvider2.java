package pellevan.saykit.core;

/**
 * Gives the logger.
 */
public interface LoggerProvider2 {
    Logger getLogger();
}
