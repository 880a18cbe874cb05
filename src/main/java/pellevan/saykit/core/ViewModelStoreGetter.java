package pellevan.saykit.core;

import kotlin.jvm.functions.Function0;

/**
 * Function0 returning the owner's ViewModelStore, fetched anew on every invoke.
 */
public final class ViewModelStoreGetter implements Function0 {
    public final StoreOwner owner;

    public ViewModelStoreGetter(StoreOwner owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return this.owner.getViewModelStore();
    }
}
