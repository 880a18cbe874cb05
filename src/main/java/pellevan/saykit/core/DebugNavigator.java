/*
 * A debug screen can be opened with a bundle or without one. The static navigate helper passes
 * null for screens that need no arguments.
 */
package pellevan.saykit.core;

import android.os.Bundle;

/**
 * The debug menu's activity, as the payments screen sees it: it opens a screen, with arguments or
 * without.
 */
public interface DebugNavigator {
    void navigate(DebugScreen screen, Bundle args);

    static void navigate(DebugNavigator navigator, DebugScreen screen) {
        navigator.navigate(screen, null);
    }
}
