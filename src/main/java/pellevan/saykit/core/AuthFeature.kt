/*
 * Holds the shared sign-in state and a mutex for changing it, and checks the app's manifest
 * meta-data to decide whether sign-in is available.
 */
package pellevan.saykit.core

import android.content.pm.PackageManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex

/**
 * Sign-in (SayLogin) through Play Games: who is signed in, changed under lock. It is on when the
 * app's manifest names its Play Games app id (meta-data com.google.android.gms.games.APP_ID).
 */
class AuthFeature(val dependencies: AdServicesProvider) {
    val lock = Mutex()

    /** null until LoginTask has looked at the stored player at init. */
    val state = MutableStateFlow<AuthState?>(null)

    val enabled: Boolean
        get() {
            val context = dependencies.context.value
            // The manifest is read again on each get; a missing meta-data bundle counts as off.
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            return info.metaData?.containsKey(GAMES_APP_ID) == true
        }

    companion object {
        const val GAMES_APP_ID = "com.google.android.gms.games.APP_ID"
    }
}
