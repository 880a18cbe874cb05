/*
 * Java view of a Kotlin suspend function: showConsent receives the caller's Continuation and
 * returns either a result or the coroutine suspension marker.
 */
package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Shows the SDK's consent popup (ConsentController); showConsent suspends until the player answers.
 */
public interface ConsentPrompt {
    Object showConsent(Continuation<? super Unit> continuation);
}
