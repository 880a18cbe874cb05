/*
 * Supplies an Android Context through its one getter.
 */
package pellevan.saykit.core;

import android.content.Context;

public interface ContextSource {
    Context getContext();
}
