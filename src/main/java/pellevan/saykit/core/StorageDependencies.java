package pellevan.saykit.core;

import androidx.datastore.core.DataStore;

import com.google.gson.Gson;

/**
 * Storage code gets its coroutine contexts, DataStore, Gson and logger from here
 */
public interface StorageDependencies {
    ConfigProvider getCoroutineContexts();

    DataStore getDataStore();

    Gson getGson();

    Logger getLogger();
}
