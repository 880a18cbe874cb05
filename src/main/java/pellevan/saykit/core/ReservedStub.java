/*
 * Final class with no members, fields or behavior.
 */
package pellevan.saykit.core;

public final class ReservedStub {
}
