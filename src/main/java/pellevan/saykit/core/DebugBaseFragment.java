/*
 * invoke returns the fragment itself, so the owner the registry asks for is this very screen.
 */
package pellevan.saykit.core;

/**
 * A debug list screen that keeps its view model in its own store: it gives itself as the owner.
 */
public abstract class DebugBaseFragment extends DebugListFragment implements AndroidViewModelOwnerRegistry {
    @Override
    public final Object invoke() {
        return this;
    }
}
