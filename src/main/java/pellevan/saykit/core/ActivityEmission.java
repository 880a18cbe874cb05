/*
 * Immutable emission holding one activity, fixed at construction.
 */
package pellevan.saykit.core;

import android.app.Activity;

/**
 * An emission that carries the activity now in front.
 */
public final class ActivityEmission implements Emission {
    /**
     * Holds a strong reference for this object's lifetime.
     */
    private final Activity activity;

    public ActivityEmission(Activity activity) {
        this.activity = activity;
    }

    public final Activity getActivity() {
        return this.activity;
    }
}
