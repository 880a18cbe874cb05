/*
 * Logs app events through the Facebook SDK. The constructor initializes the SDK under the shared
 * holder's lock and marks the holder initialized. Both log methods stamp a "version" parameter of
 * "a2" onto the bundle, creating a bundle when none is given.
 */
package pellevan.saykit.core;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

public final class FacebookEventTracker implements Marker7 {
    public final AppEventsLogger appEventsLogger;

    public FacebookEventTracker(AdServicesProvider services) {
        DefaultFacebookHolder holder = (DefaultFacebookHolder) (FacebookHolder) services.facebookHolder.getValue();
        // Locking on the holder serializes SDK initialization with any other code that
        // synchronizes on the same holder. The initialized flag is set only after sdkInitialize
        // returns.
        synchronized (holder) {
            FacebookSdk.sdkInitialize(holder.components.getContext());
            holder.initialized.setValue(Boolean.TRUE);
        }
        this.appEventsLogger = AppEventsLogger.Companion.newLogger((Context) services.context.getValue());
    }

    public final void logEventWithBundle(String event, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        // A caller's bundle is modified in place. The version key overwrites any existing
        // "version" entry and stays in the caller's bundle afterwards.
        bundle.putString("version", "a2");
        this.appEventsLogger.logEvent(event, bundle);
    }

    public final void logValueEvent(String event, double valueToSum, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("version", "a2");
        this.appEventsLogger.logEvent(event, valueToSum, bundle);
    }
}
