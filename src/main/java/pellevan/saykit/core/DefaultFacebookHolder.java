/*
 * Pairs the ContextHolder the SDK starts with and an initialized flag that begins false.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The context the Facebook SDK starts with, and whether it has been started. Whoever starts the
 * SDK locks this holder and sets initialized in the same lock.
 */
public final class DefaultFacebookHolder implements FacebookHolder {
    public final ContextHolder components;
    /**
     * Because the flag is a MutableStateFlow, code waiting for the start can collect it instead of
     * only reading it.
     */
    public final MutableStateFlow<Boolean> initialized = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public DefaultFacebookHolder(ContextHolder components) {
        this.components = components;
    }
}
