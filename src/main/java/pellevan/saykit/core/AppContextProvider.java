/*
 * Wraps another ContextProvider2 and answers each of its three getters by forwarding to that
 * delegate, so it returns exactly what the wrapped provider returns.
 */
package pellevan.saykit.core;

import android.content.Context;

public final class AppContextProvider implements ContextProvider2 {

    public final ContextProvider2 delegate;

    public AppContextProvider(ContextProvider2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final EventLogger getEventLogger() {
        return this.delegate.getEventLogger();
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
