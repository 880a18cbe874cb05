/*
 * Declares getters for consent storage, a display marker, a coroutine scope, a clock, a marker
 * component and a task runner.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

public interface ComponentProvider2 {
    ConsentStorage getConsentStorage();

    DisplayMarker getDisplayMarker();

    CoroutineScope getScope();

    Clock getClock();

    MarkerComponent getMarkerComponent();

    TaskRunner getTaskRunner();
}
