/*
 * Empty marker interface with no members for implementers to provide.
 */
package pellevan.saykit.core;

public interface ConsentStorage {}
