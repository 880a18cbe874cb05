/*
 * Installs a process-wide uncaught-exception handler that first passes the throwable to a callback
 * and then forwards it to whichever handler was installed before.
 */
package pellevan.saykit.core;

import kotlin.jvm.functions.Function1;

public final class UncaughtExceptionHook implements ExceptionHookApi {

    public static void handleUncaught(Function1 function1,
                                      Thread.UncaughtExceptionHandler uncaughtExceptionHandler,
                                      Thread thread, Throwable th) {
        function1.invoke(th);
        // When there was no earlier handler, only the callback runs.
        if(uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, th);
        }
    }

    public void install(Function1 callback) {

        // The old handler is captured before it is replaced, which keeps the chain intact; calling
        // install twice runs both callbacks, newest first.
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler((thread, th) -> {
            handleUncaught(callback, defaultHandler, thread, th);
        });
    }

}
