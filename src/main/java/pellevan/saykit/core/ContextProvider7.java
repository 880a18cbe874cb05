/*
 * Single-method accessor that hands callers an Android Context.
 */
package pellevan.saykit.core;

import android.content.Context;

/**
 * Gives the application context.
 */
public interface ContextProvider7 {
    Context getContext();
}
