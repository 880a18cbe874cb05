/*
 * Immutable holder for one emitted value; no null check is made on it.
 */
package pellevan.saykit.core;

/**
 * An emission that carries a value.
 */
public final class ValueEmission implements Emission {
    public final Object value;

    public ValueEmission(Object value) {
        this.value = value;
    }
}
