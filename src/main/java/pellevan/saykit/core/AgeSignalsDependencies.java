/*
 * activityTracker supplies the activity that AgeSignalsAccessTask waits for and builds its access
 * request on.
 */
package pellevan.saykit.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the age check reads: the context, the coroutine contexts, the SDK's preferences and the
 * activity in front (for the library's consent screen).
 */
public interface AgeSignalsDependencies {
    Context getContext();

    CoroutineContexts getCoroutineContexts();

    SharedPreferences getPreferences();

    ActivityTracker activityTracker();
}
