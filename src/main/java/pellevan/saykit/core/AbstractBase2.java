/*
 * Declares an empty abstract base class with no fields, constructors or methods.
 */
package pellevan.saykit.core;

public abstract class AbstractBase2 {

}
