/*
 * Ties a binding delegate to its fragment's view lifecycle. Between create and destroy of the
 * observed lifecycle it watches the fragment's view lifecycle owner and clears the delegate's
 * binding whenever that owner becomes null.
 */
package pellevan.saykit.core;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public final class ViewLifecycleObserver implements DefaultLifecycleObserver {
    public final BindingDelegate owner;
    public final Observer observer;

    public ViewLifecycleObserver(final BindingDelegate owner) {
        this.owner = owner;
        // A single observer instance is kept so that onDestroy removes exactly the observer that
        // onCreate added.
        this.observer = (Observer<LifecycleOwner>) lifecycleOwner -> observer$lambda$0(owner, lifecycleOwner);
    }

    // Drops the binding once the fragment's view lifecycle owner goes away
    public static final void observer$lambda$0(final BindingDelegate bindingDelegate, final LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner == null) {
            bindingDelegate.binding = null;
        }
    }

    @Override
    public final void onCreate(final LifecycleOwner lifecycleOwner) {
        // observeForever ignores lifecycle, so without the matching removal in onDestroy this
        // observer would keep the delegate reachable.
        this.owner.fragment.getViewLifecycleOwnerLiveData().observeForever(this.observer);
    }

    @Override
    public final void onDestroy(final LifecycleOwner lifecycleOwner) {
        this.owner.fragment.getViewLifecycleOwnerLiveData().removeObserver(this.observer);
    }
}
