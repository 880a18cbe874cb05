package pellevan.saykit.core;

import kotlin.coroutines.Continuation;

/**
 * The caller of AppDependenciesDelegate.fetchWithKey, resumed with what was fetched.
 */
public interface FetchWithKeyContinuation extends Continuation<Object> {
}
