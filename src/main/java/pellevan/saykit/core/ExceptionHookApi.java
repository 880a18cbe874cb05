/*
 * ErrorHandler's constructor calls install with a callback that forwards each throwable to its
 * handler.
 */
package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Routes the process's uncaught exceptions to a callback.
 */
public interface ExceptionHookApi {
    void install(Function1<? super Throwable, Unit> callback);
}
