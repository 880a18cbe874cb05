/*
 * Pairs the debug menu with the activity whose taps open it; both fields are fixed at
 * construction.
 */
package pellevan.saykit.core;

import android.app.Activity;

/**
 * Opens the debug menu over the activity whose window counts the taps.
 */
public final class TapCallback {
    public final DebugMenu host;
    public final Activity state;

    public TapCallback(DebugMenu host, Activity state) {
        this.host = host;
        this.state = state;
    }
}
