/*
 * Serves a Gson instance by delegating each request to the provider given at construction, holding
 * none of its own.
 */
package pellevan.saykit.core;

import com.google.gson.Gson;

public final class GsonProvider implements GsonSource, GsonHolder {
    public final GsonHolder dependencies;

    public GsonProvider(final AdServicesProvider provider) {
        this.dependencies = provider;
    }

    @Override
    public final Gson getGson() {
        return this.dependencies.getGson();
    }
}
