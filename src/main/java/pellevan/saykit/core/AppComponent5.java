/*
 * Declares a public interface with no members, usable only as a type.
 */
package pellevan.saykit.core;

public interface AppComponent5 {
}
