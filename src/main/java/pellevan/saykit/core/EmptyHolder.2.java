/*
 * Final class with no members; it holds no state or behaviour.
 */
package pellevan.saykit.core;

public final class EmptyHolder {
}
