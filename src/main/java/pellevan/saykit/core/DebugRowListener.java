/*
 * Member-free interface, usable only as a type.
 */
package pellevan.saykit.core;

public interface DebugRowListener {
}
