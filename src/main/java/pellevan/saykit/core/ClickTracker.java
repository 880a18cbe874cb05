/*
 * Builds a click label from screen and element names and tracks it as a "click" event.
 */
package pellevan.saykit.core;

import pellevan.shared.util.StringKt;

public abstract class ClickTracker {

    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        // touching the container makes sure it is initialized
        AppDependencies dependencies = AppDependencies.INSTANCE;
    }

    /**
     * Example: screen "Shop" and element "Buy" give "Shop:Buy"; a null or empty screen leaves just
     * the element name. The sequence id travels as the first numeric parameter and the other two
     * as zero.
     */
    public static void trackClick(String screenName, String elementName, int sequenceId) {
        int i = 0;

        String str = StringKt.getOrEmpty(elementName);
        String trim = StringKt.getOrEmpty(screenName);

        if (trim.length() > 0) {
            str = trim + ":" + elementName;
        }

        AppDependencies.eventLogger.getValue().track("click", sequenceId, i, i, str, null, null);
    }

    public static SessionConfig getRuntimeConfig() {
        return RemoteConfigManager.config;
    }
}
