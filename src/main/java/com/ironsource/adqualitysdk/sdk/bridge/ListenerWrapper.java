/*
 * Base for listener substitutes. Subclasses reach the original listener through getWrappedListener
 * to forward events to it, and the field is final, so the wrapped listener never changes after
 * construction.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A listener that the SDK puts in place of the app's own one; the app's listener is still called
 * after the SDK has seen the event.
 */
public abstract class ListenerWrapper<T> {
    private final T wrapped;

    protected ListenerWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    /**
     * The app's own listener, or null when it had none.
     */
    public final T getWrappedListener() {
        return wrapped;
    }
}
