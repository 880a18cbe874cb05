/*
 * Singleton-style named type for a timer, registered with the name "timer".
 */
package pellevan.saykit.core;

public final class TimerType extends NamedBase {
    public static final TimerType INSTANCE = new TimerType();

    public TimerType() {
        super("timer");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimerType)) {
            return false;
        }
        // Every TimerType instance counts as equal to every other, so extra instances created with
        // the public constructor still match INSTANCE.
        return true;
    }

    @Override
    public final String toString() {
        // The display text "Timer" differs in case from the name "timer" passed to the superclass.
        return "Timer";
    }

    @Override
    public final int hashCode() {
        // A fixed hash keeps hashCode consistent with equals, which treats all instances as equal.
        return -724884656;
    }
}
