/*
 * One getter exposes a Gson instance; implementers decide how it is built.
 */
package pellevan.saykit.core;

import com.google.gson.Gson;

/**
 * Single accessor for a shared Gson instance.
 */
public interface GsonHolder {
    Gson getGson();
}
