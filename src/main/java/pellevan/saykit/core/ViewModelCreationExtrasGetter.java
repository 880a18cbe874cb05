package pellevan.saykit.core;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that, on each invoke, reads the owner's default view-model creation extras anew rather
 * than caching them.
 */
public final class ViewModelCreationExtrasGetter implements Function0 {
    public final StoreOwner owner;

    public ViewModelCreationExtrasGetter(StoreOwner owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return this.owner.getDefaultViewModelCreationExtras();
    }
}
