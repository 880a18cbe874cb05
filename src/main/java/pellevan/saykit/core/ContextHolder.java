/*
 * Interface giving its users access to an Android Context.
 */
package pellevan.saykit.core;

import android.content.Context;

public interface ContextHolder {
    Context getContext();
}
