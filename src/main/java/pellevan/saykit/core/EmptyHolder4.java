/*
 * Final class with no members, carrying no state or behavior.
 */
package pellevan.saykit.core;

public final class EmptyHolder4 {
}
