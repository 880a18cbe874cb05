/*
 * Implements SessionMarker without adding any members of its own.
 */
package pellevan.saykit.core;

public final class EmptyImpl implements SessionMarker {
}
