/*
 * Wraps one immutable boolean. Shared instances exist for true and false alongside the public
 * constructor.
 */
package pellevan.saykit.core;

public final class BooleanFlag {

    public static final BooleanFlag FALSE_FLAG = new BooleanFlag(false);

    public static final BooleanFlag TRUE_FLAG = new BooleanFlag(true);

    public final boolean value;

    public BooleanFlag(boolean z) {
        this.value = z;
    }
}
