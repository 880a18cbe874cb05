/*
 * Supplies a logger, the Android Context, an elapsed-duration source and a time-difference helper.
 */
package pellevan.saykit.core;

import android.content.Context;

import pellevan.shared.common.TimeDiffer;
import pellevan.shared.platform.CurrentDuration;

public interface ContextProvider6 {
    Logger getLogger();

    Context getContext();

    CurrentDuration getCurrentDuration();

    TimeDiffer getTimeDiffer();
}
