package pellevan.saykit.core;

import kotlin.coroutines.Continuation;

/**
 * The caller of MainThreadDelegate.switchToMain, resumed once the switch to the main thread is done.
 */
public interface MainSwitchContinuation extends Continuation<Object> {
}
