/*
 * A view model that builds the profile page address once, from the server base and the current
 * uid, and runs the close step when the screen closes.
 */
package pellevan.saykit.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The profile screen's state: the server's profile page for the signed-in player, and the event
 * when it closes. ServicesViewModelFactory builds it.
 */
class ProfileController(
    logger: Logger,
    scope: CoroutineScope,
    authStrategy: AuthStrategy,
    profileStore: AuthFeature,
    val analytics: EventLogger,
    loginManager: SayLoginManagerWrapper,
    server: ServerUrls,
) : ViewModel() {
    /**
     * uid is read only at construction, so a later sign-in leaves url unchanged; a null uid adds
     * the parameter without a value.
     */
    val url: String = (server.baseUrl.newBuilder()
        .addPathSegment("profile").addQueryParameter("uid", profileStore.state.value?.uid).build()).toString()

    fun onClose() {
        viewModelScope.launch { CloseProfileLambda(this@ProfileController)() }
    }
}
