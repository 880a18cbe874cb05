package pellevan.saykit.core;

/**
 * UI state of a page that is shown.
 */
public final class LoadedState implements PageState {
}
