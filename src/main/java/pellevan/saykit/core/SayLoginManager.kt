/*
 * Sign-in state lives in feature.state. isUserLoggedIn reads its uid, and signIn writes it under
 * feature.lock after saving the uid through the auth strategy. Every signIn ends with reportState,
 * which posts the result to the game's callback on the main dispatcher whether it succeeded or
 * not.
 */
package pellevan.saykit.core

import android.app.Activity
import android.content.Intent
import com.google.android.gms.games.PlayGames
import com.google.android.gms.tasks.Task
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.withLock
import pellevan.saykit.SayKit
import pellevan.saykit.feature.login.ProfileActivity
import pellevan.saykit.feature.login.SayLoginActivity

/**
 * SayLogin: the signed-in player (restored at init by LoginTask), the login dialog that signs in
 * through Play Games, and the game's external ids. Each sign-in or dismissed dialog tells the game
 * whether a player is signed in.
 */
class SayLoginManager(private val feature: AuthFeature) : SayLoginManagerWrapper {
    /**
     * Cast on every access, so an auth strategy of another type throws ClassCastException.
     */
    private val strategy: AuthStrategyImpl
        get() = feature.dependencies.authStrategy as AuthStrategyImpl

    val isUserLoggedIn: Boolean
        get() = feature.state.value?.uid != null

    /** Opens the login dialog. */
    fun logIn() {
        val context = feature.dependencies.context.value
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an activity.
        context.startActivity(Intent(context, SayLoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Opens the signed-in player's profile; without one, the login dialog. */
    fun openProfile() {
        // No uid means there is no profile to show, so the login dialog opens instead.
        if (feature.state.value?.uid == null) return logIn()
        val context = feature.dependencies.context.value
        context.startActivity(
            Intent(context, ProfileActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** The dialog's sign-in: Play Games signs the player in, whose id is then kept and tracked (sk_auth). */
    suspend fun signIn(activity: Activity) {
        // The lock keeps sign-ins, and anything else holding feature.lock, from overlapping.
        feature.lock.withLock {
            val uid = try {
                // An unauthenticated result gives null without asking for the player id.
                if (PlayGames.getGamesSignInClient(activity).signIn().await().isAuthenticated) {
                    PlayGames.getPlayersClient(activity).currentPlayerId.await()
                } else {
                    null
                }
            } catch (e: Exception) {
                // Cancellation is rethrown. Any other failure is logged and counts as not signed
                // in.
                if (e is CancellationException) throw e
                LogHelper.logError(feature.dependencies.logger, "SayLogin", "signIn", null, e)
                null
            }
            // Only a real uid is saved, stored in state and tracked. A null uid leaves the
            // previous state untouched.
            if (uid != null) {
                strategy.saveUserId(uid)
                feature.state.value = AuthState(uid, 2)
                feature.dependencies.eventLogger.track("sk_auth", 1L, extra1 = LoginParamsBuilder.build(uid, strategy.loadUserProperties()))
            }
        }
        // Runs outside the lock and after every outcome, so the game hears back even when sign-in
        // failed.
        reportState()
    }

    /** The dialog was closed without signing in. */
    fun reportState() {
        feature.dependencies.scope.launch(feature.dependencies.coroutineContexts.main) {
            SayKit.SayLogin.logInStateChangedCallback?.invoke(isUserLoggedIn)
        }
    }

    /** The game's ids of the player (a JSON object), sent with each sign-in. */
    fun setExternalIds(json: String) = strategy.saveUserProperties(json)

    /**
     * Bridges a Play services Task to a suspend call: it resumes with the task's result, or throws
     * its exception at the await.
     */
    private suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { continuation ->
        addOnSuccessListener { continuation.resume(it) }
        addOnFailureListener { continuation.resumeWithException(it) }
    }
}
