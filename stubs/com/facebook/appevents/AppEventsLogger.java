// Stand-in for Facebook's app-events logger (facebook-core): records the events it is given.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import standin.Received;

public final class AppEventsLogger {
    public static final Companion Companion = new Companion();

    private AppEventsLogger() {}

    public void logEvent(String eventName, Bundle parameters) {
        Received.add("facebook logEvent " + eventName + " " + Received.text(parameters));
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        Received.add("facebook logEvent " + eventName + " " + valueToSum + " " + Received.text(parameters));
    }

    public void flush() {
        Received.add("facebook flush");
    }

    public static final class Companion {
        private Companion() {}

        /**
         * The context is ignored; each call returns a new logger that only records what it is
         * given.
         */
        public AppEventsLogger newLogger(Context context) {
            return new AppEventsLogger();
        }
    }
}
