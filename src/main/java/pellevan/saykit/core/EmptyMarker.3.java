/*
 * Declares no members, so its instances carry no state or behaviour.
 */
package pellevan.saykit.core;

public final class EmptyMarker {
}
