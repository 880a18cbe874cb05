/*
 * Declares no members; AppDependencies3 returns it from getMarker26.
 */
package pellevan.saykit.core;

public interface Marker26 {
}
