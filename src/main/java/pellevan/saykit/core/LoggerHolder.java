/*
 * Declares a single getter for the shared Logger.
 */
package pellevan.saykit.core;

public interface LoggerHolder {

    Logger getLogger();
}
