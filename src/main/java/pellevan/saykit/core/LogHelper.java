/*
 * Formats and routes tagged log lines. Each entry point returns early unless the logger's enabled
 * flag is set, then builds the text with formatTag and passes it to the logger's debug, error or
 * errorWithThrowable method.
 */
package pellevan.saykit.core;

public abstract class LogHelper {
    public static final void logDebug(Logger logger, String tag, String clazz, String message) {
        // Checks enabled before formatting so no string is built when nothing is printed; a
        // non-DefaultLogger logger throws ClassCastException
        if (!((DefaultLogger) logger).enabled) {
            return;
        }
        logger.debug(formatTag(tag, clazz, message));
    }

    // Bits 4 and 8 of mask drop the message and the throwable
    public static void logError$default(Logger logger, String tag, String clazz, String message, Throwable throwable, int mask) {
        // For example, mask 12 sets both bits, so only the tags are logged, and through plain
        // error, not errorWithThrowable.
        logError(logger, tag, clazz, (mask & 4) != 0 ? null : message, (mask & 8) != 0 ? null : throwable);
    }

    public static final void logError(Logger logger, String tag, String clazz, String message, Throwable throwable) {
        if (!((DefaultLogger) logger).enabled) {
            return;
        }
        String formatted = formatTag(tag, clazz, message);
        // A null throwable, whether passed in or cleared by the mask, goes to plain error.
        if (throwable == null) {
            logger.error(formatted);
            return;
        }
        logger.errorWithThrowable(formatted, throwable);
    }

    /**
     * The tag is always bracketed, so a null one prints as [null]; a null subTag or message drops
     * its part. Example: ("Ads", null, "ready") gives "[Ads] ready".
     */
    public static final String formatTag(String str, String subTag, String message) {
        StringBuilder outer = new StringBuilder();
        outer.append("[" + str + "]");
        if (subTag != null) {
            outer.append("[" + subTag + "]");
        }
        if (message != null) {
            outer.append(" " + message);
        }
        return outer.toString();
    }
}
