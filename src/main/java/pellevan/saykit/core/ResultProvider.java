/*
 * Supplies a result holder and a logger to its users.
 */
package pellevan.saykit.core;

public interface ResultProvider {

    ResultHolder getResultHolder();

    Logger getLogger();
}
