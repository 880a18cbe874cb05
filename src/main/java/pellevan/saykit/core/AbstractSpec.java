/*
 * Abstract class with no members; subclasses inherit neither state nor behavior from it.
 */
package pellevan.saykit.core;

public abstract class AbstractSpec {
}
