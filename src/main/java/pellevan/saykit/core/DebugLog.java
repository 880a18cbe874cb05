/*
 * Holds static debug flags and sends debug messages to the AppDependencies logger. Loading the
 * class turns debugFlagEnabled on.
 */
package pellevan.saykit.core;

public abstract class DebugLog {
    public static boolean debugEnabled;
    public static final String DEBUG_FLAG_KEY;
    public static boolean debugFlagEnabled;

    static {
        AppDependencies dependencies = AppDependencies.INSTANCE;
        DEBUG_FLAG_KEY = "sayKitDebugFlag";
        debugFlagEnabled = true;
    }

    public static void log(String message) {
        AppDependencies.logger.getValue().debug(message);
    }
}
