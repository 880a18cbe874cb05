/*
 * Interface giving service code an event bus, an Android Context, coroutine contexts and a logger.
 */
package pellevan.saykit.core;

import android.content.Context;

public interface ServiceContext {
    ActivityRegistryHolder getEventBus();

    Context getContext();

    ConfigProvider getCoroutineContexts();

    Logger getLogger();
}
