package pellevan.saykit.core;

/**
 * Implemented by ProviderDelegate; declares no members.
 */
public interface ModuleInfoProvider {
}
