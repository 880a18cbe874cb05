/*
 * Declares an empty interface with no methods.
 */
package pellevan.saykit.core;

public interface Placeholder {

}
