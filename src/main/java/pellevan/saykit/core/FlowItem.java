/*
 * A one-field holder whose value, possibly null, is fixed at construction.
 */
package pellevan.saykit.core;

/**
 * An element of a typed flow; collectors pass its value on.
 */
public final class FlowItem {
    public final Object value;

    public FlowItem(Object value) {
        this.value = value;
    }
}
