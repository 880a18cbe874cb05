/*
 * Copies a lifecycle owner's start and stop into the AppStateHolder's isForeground value and logs
 * each transition at debug level. Start sets the value to true and stop sets it to false.
 */
package pellevan.saykit.core;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ApplicationLifecycleObserver implements DefaultLifecycleObserver {
    public final AppStateHolder state;

    public ApplicationLifecycleObserver(AppStateHolder appStateHolder) {
        this.state = appStateHolder;
    }

    @Override
    public final void onStart(LifecycleOwner lifecycleOwner) {
        this.state.getLogger().debug("[ApplicationLifecycle][onStart]");
        // This runs after the log line, so anything observing isForeground sees true while the
        // owner is started.
        this.state.isForeground.setValue(Boolean.TRUE);
    }

    @Override
    public final void onStop(LifecycleOwner lifecycleOwner) {
        this.state.getLogger().debug("[ApplicationLifecycle][onStop]");
        this.state.isForeground.setValue(Boolean.FALSE);
    }
}
