/*
 * Empty abstract base class with no fields or methods; subclasses supply everything.
 */
package pellevan.saykit.core;

public abstract class AbstractState {
}
