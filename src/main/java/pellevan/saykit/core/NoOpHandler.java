/*
 * Implements ActionListener without adding members of its own.
 */
package pellevan.saykit.core;

public final class NoOpHandler implements ActionListener {
}
