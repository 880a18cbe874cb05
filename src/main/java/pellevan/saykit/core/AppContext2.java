/*
 * Exposes an event bus, a coroutine scope and an Android context together.
 */
package pellevan.saykit.core;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

public interface AppContext2 {
    EventBus getEventBus();

    CoroutineScope getScope();

    Context getContext();
}
