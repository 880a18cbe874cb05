/*
 * Interface with no members; implementing it adds no behavior.
 */
package pellevan.saykit.core;

public interface EmptyContract {}
