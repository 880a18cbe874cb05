package pellevan.saykit.core;

import kotlin.coroutines.Continuation;

/**
 * The caller of AppDependenciesDelegate.fetchWithParams, resumed with what was fetched.
 */
public interface FetchWithParamsContinuation extends Continuation<Object> {
}
