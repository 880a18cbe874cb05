/*
 * Declares getters for Context, coroutine scope, identity info and two holders typed
 * FacebookHolder and DeepLinkHolder.
 */
package pellevan.saykit.core;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

public interface ScreenDependencies {

    Context getContext();

    CoroutineScope getScope();

    IdentityInfo getIdentityInfo();

    FacebookHolder getStorageHolder();

    DeepLinkHolder getSettingsStore();
}
