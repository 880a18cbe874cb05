/*
 * Sends messages to Android's Log at debug, error and warning levels, only while enabled is true.
 * The tag is built on each call from the current thread's name.
 */
package pellevan.saykit.core;

import android.util.Log;

public final class DefaultLogger implements Logger {
    /**
     * Every method drops its output while enabled is false, which is the default, so logging stays
     * off until it is set
     */
    public boolean enabled;

    public final void debug(String str) {
        if (this.enabled) {
            Log.d(getTag(), str);
        }
    }

    public final void error(String str) {
        if (this.enabled) {
            Log.e(getTag(), str);
        }
    }

    /**
     * Log.e appends the throwable's stack trace after the message.
     */
    public final void errorWithThrowable(String str, Throwable th) {
        if (this.enabled) {
            Log.e(getTag(), str, th);
        }
    }

    public final void warn(String str) {
        if (this.enabled) {
            Log.w(getTag(), str);
        }
    }

    /**
     * Tag includes the calling thread name, e.g. [SayKit][main] on the main thread
     */
    public static String getTag() {
        return "[SayKit][" + Thread.currentThread().getName() + "]";
    }
}
