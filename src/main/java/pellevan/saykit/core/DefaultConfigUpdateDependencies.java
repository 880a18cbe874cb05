/*
 * Carries only the AdServicesProvider given at construction, so the update collector reaches the
 * store through that single object.
 */
package pellevan.saykit.core;

/**
 * The update popup's store, as the update collector reaches it: through the services that hand
 * out its filter and its writer.
 */
public final class DefaultConfigUpdateDependencies {
    public final AdServicesProvider services;

    public DefaultConfigUpdateDependencies(AdServicesProvider services) {
        this.services = services;
    }
}
