/*
 * Exposes one shared NoopSettings instance that adds nothing to AbstractValue.
 */
package pellevan.saykit.core;

public final class NoopSettings extends AbstractValue {

    public static final NoopSettings INSTANCE = new NoopSettings();
}
