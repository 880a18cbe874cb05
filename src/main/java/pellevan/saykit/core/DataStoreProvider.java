/*
 * Declares getters for a DataStore and a set of coroutine contexts.
 */
package pellevan.saykit.core;

import androidx.datastore.core.DataStore;

public interface DataStoreProvider {
    DataStore getDataStore();

    CoroutineContexts getCoroutineContexts();
}
