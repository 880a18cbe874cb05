/*
 * Declares getters for the analytics network config and session tracker.
 */
package pellevan.saykit.core;

public interface RuntimeProvider {

    Analytics getNetworkConfig();

    SessionTracker getSessionTracker();
}
