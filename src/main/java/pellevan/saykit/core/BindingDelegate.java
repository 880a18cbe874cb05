/*
 * A read-only property delegate that gives a fragment its ScreenBinding, built by the factory from
 * the fragment's current view and then cached. A lifecycle observer on the fragment is registered
 * at construction. The cached binding is reused only while its root is the fragment's current
 * view.
 */
package pellevan.saykit.core;

import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class BindingDelegate implements ReadOnlyProperty {
    public ScreenBinding binding;
    public final Fragment fragment;
    public final Function1 factory;

    public BindingDelegate(Fragment fragment, Function1 factory) {
        this.fragment = fragment;
        this.factory = factory;
        fragment.getLifecycle().addObserver(new ViewLifecycleObserver(this));
    }

    public final ScreenBinding resolveBinding(Fragment fragment) {
        ScreenBinding binding = this.binding;
        // This is a reference comparison: when the view has been recreated, the cached binding
        // still points at the old root and is rebuilt.
        if (binding != null && binding.getRoot() == fragment.getView()) {
            return binding;
        }
        View view = fragment.getView();
        // Reading the property before the view exists, or after it is gone, fails here.
        if (view == null) {
            throw new IllegalStateException("Should not attempt to get bindings when the Fragment's view is null.");
        }
        return this.binding = (ScreenBinding) factory.invoke(view);
    }

    @Override
    public final Object getValue(Object thisRef, KProperty property) {
        return resolveBinding((Fragment) thisRef);
    }
}
