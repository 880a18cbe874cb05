/*
 * Adds an Android context and the activity registry holder to ScopeHolder's scope getter.
 */
package pellevan.saykit.core;

import android.content.Context;

/**
 * What the shake detector's holder (SensorHolder) takes from AdServicesProvider.
 */
public interface SensorContext extends ScopeHolder {
    Context getContext();

    ActivityRegistryHolder getEventBus();
}
