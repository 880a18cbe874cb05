/*
 * Abstract class with no members; DefaultSettings is one of its subclasses.
 */
package pellevan.saykit.core;

public abstract class BaseSpec {
}
