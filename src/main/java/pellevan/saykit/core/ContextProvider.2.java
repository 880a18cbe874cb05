package pellevan.saykit.core;

import android.content.Context;

/**
 * Supplies an Android Context to its implementers.
 */
public interface ContextProvider {

    Context getContext();
}
