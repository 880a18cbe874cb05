/*
 * Declares an empty abstract base type with no members of its own.
 */
package pellevan.saykit.core;

public abstract class BaseEntry {
}
