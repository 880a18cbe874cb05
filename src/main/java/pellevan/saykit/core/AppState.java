package pellevan.saykit.core;

/**
 * Whether the app is in the foreground; AppStateHolder holds it.
 */
public interface AppState {
}
