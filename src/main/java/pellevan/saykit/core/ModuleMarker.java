/*
 * Declares an empty marker interface with no members to implement.
 */
package pellevan.saykit.core;

public interface ModuleMarker {
}
