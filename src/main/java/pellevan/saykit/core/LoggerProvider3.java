/*
 * Interface for anything that can hand out a Logger.
 */
package pellevan.saykit.core;

public interface LoggerProvider3 {
    Logger getLogger();
}
