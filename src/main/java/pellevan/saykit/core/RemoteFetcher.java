/*
 * Two fetch entry points. Each hands its outcome to the continuation object it is given, and one
 * of them adds a key to the params.
 */
package pellevan.saykit.core;

import java.util.Map;

/**
 * Fetches by key and params, or by params alone, resuming the caller with the result.
 */
public interface RemoteFetcher {
    Object fetchWithKey(String key, Map params, FetchWithKeyContinuation continuation);

    Object fetchWithParams(Map params, FetchWithParamsContinuation completion);
}
