/*
 * A subclass that overrides only getPageType is titled by it, since getTitle forwards to it.
 */
package pellevan.saykit.core;

/**
 * A debug list screen for one kind of page (getPageType), titled by it unless it says otherwise.
 */
public abstract class BaseFragment extends DebugBaseFragment {
    public String getPageType() {
        return "";
    }

    @Override
    public String getTitle() {
        return getPageType();
    }
}
