/*
 * Declares an interface with no methods, so implementing it adds only a type.
 */
package pellevan.saykit.core;

public interface Capability {}
