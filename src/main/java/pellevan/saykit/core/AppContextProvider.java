package pellevan.saykit.core;

import android.content.Context;

/**
 * Pure forwarding wrapper: all three getters return the delegate's values.
 */
public final class AppContextProvider implements ContextServices, ContextProvider2 {

    public final ContextProvider2 delegate;

    public AppContextProvider(AdServicesProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public final EventLogger getEvents() {
        return this.delegate.getEvents();
    }

    @Override
    public final ReportSink getDatabase() {
        return this.delegate.getDatabase();
    }

    @Override
    public final Context getContext() {
        return this.delegate.getContext();
    }
}
