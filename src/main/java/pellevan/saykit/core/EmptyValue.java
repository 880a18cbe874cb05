/*
 * Stateless singleton subclass of AbstractValue; use INSTANCE instead of constructing.
 */
package pellevan.saykit.core;

public final class EmptyValue extends AbstractValue {

    public static final EmptyValue INSTANCE = new EmptyValue();
}
