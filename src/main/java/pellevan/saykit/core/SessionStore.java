/*
 * Contract for a session store. lookup, resolve and update take a Continuation, which is the Java
 * form of Kotlin suspend functions. There are setters for timeout, ad type, enabled flag, session
 * id and token, plus reset and hasSession. Progress, error, loading and session state are exposed
 * as MutableStateFlows.
 */
package pellevan.saykit.core;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.time.Duration;

import kotlinx.coroutines.flow.MutableStateFlow;

public interface SessionStore {
    Object lookup(String str, Continuation continuation);

    Object resolve(Continuation continuation);

    void store(String str);

    void setTimeout(Duration timeout);

    void setAdType(AdType3 adType, String str);

    void setEnabled(boolean z);

    MutableStateFlow getProgressFlow();

    void setSessionId(String sessionId);

    void setToken(String str);

    void reset();

    MutableStateFlow getErrorFlow();

    boolean hasSession();

    MutableStateFlow getLoadingFlow();

    Duration getTimeout();

    boolean isEnabled();

    MutableStateFlow getSessionFlow();

    Object update(List<DebugEvent> list, Continuation continuation);
}
