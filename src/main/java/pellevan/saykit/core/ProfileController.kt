package pellevan.saykit.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The profile screen's state: the server's profile page for the signed-in player, and the event
 * when it closes.
 */
class ProfileController(val analytics: EventLogger, uid: String) : ViewModel() {
    val url: String = (AppDependencies.serverUrls.value.baseUrl.newBuilder()
        .addPathSegment("profile").addQueryParameter("uid", uid).build()).toString()

    fun onClose() {
        viewModelScope.launch { CloseProfileLambda(this@ProfileController)() }
    }
}
