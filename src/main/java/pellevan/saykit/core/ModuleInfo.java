package pellevan.saykit.core;

/**
 * The SDK as the debug screen's general info reads it: the app key.
 */
public interface ModuleInfo {
    String getAppKey();
}
