/*
 * Final class with no fields, methods or behaviour of its own.
 */
package pellevan.saykit.core;

public final class NoOpHolder {
}
