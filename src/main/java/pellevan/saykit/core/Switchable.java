/*
 * Declares one method reporting whether something is enabled.
 */
package pellevan.saykit.core;

public interface Switchable {

    boolean isEnabled();
}
