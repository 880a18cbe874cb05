/*
 * Boxes a value in a final field so that it travels as one element.
 */
package pellevan.saykit.core;

/**
 * A flow element that wraps the value collectors pass on.
 */
public final class ValueWrapper {
    public final Object value;

    public ValueWrapper(Object value) {
        this.value = value;
    }
}
