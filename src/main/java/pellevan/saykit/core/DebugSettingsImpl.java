package pellevan.saykit.core;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Debug switches of this process, kept in memory.
 */
public final class DebugSettingsImpl {
    /**
     * Whether a shake opens the debug menu; set from the config's debugMenuTriggers.
     */
    public final MutableStateFlow<Boolean> shakeEnabled = StateFlowKt.MutableStateFlow(false);

    /**
     * The event level that overrides the config's analytic_log_level (SayKit.Debug.overrideTrackLevel);
     * null while there is no override. The event filter allows an event whose level is at most
     * this one.
     */
    public final MutableStateFlow<Integer> trackLevel = StateFlowKt.MutableStateFlow(null);
}
