/*
 * Holds the debug menu and the activity as final fields, fixed at construction and never
 * reassigned.
 */
package pellevan.saykit.core;

import android.app.Activity;

/**
 * Opens the debug menu over the activity that was started when the shake was listened for.
 */
public final class ShakeCallback {
    public final DebugMenu host;
    public final Activity state;

    public ShakeCallback(DebugMenu host, Activity state) {
        this.host = host;
        this.state = state;
    }
}
