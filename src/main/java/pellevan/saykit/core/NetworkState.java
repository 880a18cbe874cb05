package pellevan.saykit.core;

/**
 * What AppComponent.getNetworkState(), ScopedDependencies2.getNetwork() return; no file reads a
 * member of it.
 */
public interface NetworkState {
}
