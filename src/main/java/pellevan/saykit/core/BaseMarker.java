/*
 * Abstract base class with no members besides an empty constructor.
 */
package pellevan.saykit.core;

public abstract class BaseMarker {

    public BaseMarker() {
    }
}
