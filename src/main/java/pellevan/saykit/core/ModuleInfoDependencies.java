/*
 * Exposes a single getter that returns the module info.
 */
package pellevan.saykit.core;

/**
 * What ProviderDelegate forwards: the module info, under the getter name getLogger.
 */
public interface ModuleInfoDependencies {
    ModuleInfo getLogger();
}
