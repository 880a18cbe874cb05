/*
 * Declares a single accessor that returns an Android Context.
 */
package pellevan.saykit.core;

import android.content.Context;

public interface AppContextSource {
    Context getContext();
}
