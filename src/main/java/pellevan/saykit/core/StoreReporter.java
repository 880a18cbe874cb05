/*
 * Sends a play_store event describing the store the app reports, and forwards its own getters to
 * the provider it wraps.
 */
package pellevan.saykit.core;

public final class StoreReporter implements StoreReportSource, DependencyProvider {

    public final DependencyProvider dependencies;

    public StoreReporter(AdServicesProvider dependencyProvider) {
        this.dependencies = dependencyProvider;
    }

    @Override
    public final EventLogger getEvents() {
        return this.dependencies.getEvents();
    }

    @Override
    public final Flag getFlag() {
        return this.dependencies.getFlag();
    }

    /**
     * getFlag must return a PlayStoreInfo or the cast fails; with no store name the event carries
     * 0, otherwise it carries 1 and the name.
     */
    public final void reportPlayStore() {
        String storeName = ((PlayStoreInfo) this.dependencies.getFlag()).getStoreName();
        if (storeName == null) {
            this.dependencies.getEvents().track("play_store", 0, 0, 0, null, null, null);
        } else {
            this.dependencies.getEvents().track("play_store", 1, 0, 0, storeName, null, null);
        }
    }
}
