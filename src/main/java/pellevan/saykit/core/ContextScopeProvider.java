/*
 * Exposes an Android context, a Preferences store and a coroutine scope together.
 */
package pellevan.saykit.core;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

public interface ContextScopeProvider {
    Context getContext();

    Preferences getPreferences();

    CoroutineScope getScope();
}
