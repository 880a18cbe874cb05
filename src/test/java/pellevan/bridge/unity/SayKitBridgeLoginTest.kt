/*
 * Walks through sign-in with Play Games. sayLogin or openSayProfile opens SayLoginActivity, its
 * button attempts the sign-in, and onLogInStateChanged reports the result. The games app id in the
 * manifest metadata enables sign-in. Without a signed-in player the attempt reports false; with
 * one it reports true and sends sk_auth with the uid and the external ids. The profile page then
 * loads the player's URL, and LoginTask shows the next start keeping or forgetting the player.
 */
package pellevan.bridge.unity

import android.app.Activity
import android.view.View
import android.webkit.WebView
import com.google.android.gms.games.PlayGames
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pellevan.saykit.R
import pellevan.saykit.core.AppDependencies
import pellevan.saykit.core.AuthFeature
import pellevan.saykit.core.AuthState
import pellevan.saykit.core.LoginTask
import pellevan.saykit.feature.login.ProfileActivity
import pellevan.saykit.feature.login.SayLoginActivity

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeLoginTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so each use reaches the package info's current application metadata rather
     * than a copy taken once.
     */
    private val metaData get() = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData

    /**
     * Drains started activities until it finds one of the given type, then builds and sets it up
     * from that intent; first throws if no such activity was started.
     */
    private fun <T : Activity> opened(type: Class<T>): T = Robolectric.buildActivity(type,
        generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == type.name }).setup().get()

    /** sayLogin (or openSayProfile without a player), then "Sign in" on the dialog it opened. */
    private fun logInThroughTheDialog(open: () -> Unit = SayKitBridge::sayLogin) {
        open()
        val dialog = opened(SayLoginActivity::class.java)
        dialog.findViewById<View>(R.id.sk_cta_button)!!.performClick()
        // The dialog finishes after both the failed attempt and the successful one.
        assertTrue(ServerSupport.await { dialog.isFinishing })
    }

    @Test
    fun theDialogSignsInThePlayGamesPlayerWhoIsSignedInAgainOnTheNextStart() {
        val host = AnalyticsHost()
        // The games app id is put in before init, which is what enables the Play Games sign-in.
        metaData.putString(AuthFeature.GAMES_APP_ID, "1234")
        val states = mutableListOf<Boolean>()
        SayKitBridge.setCallback(object : SayKitBridgeStartTest.RecordingCallback(mutableListOf()) {
            override fun onLogInStateChanged(isLoggedIn: Boolean) { states += isLoggedIn }
        })
        host.init()
        assertFalse(SayKitBridge.isUserLoggedIn())
        // External ids set before sign-in appear in the sk_auth payload after the uid.
        SayKitBridge.setExternalIds("{\"guild\":\"g7\"}")

        // no player has signed in to Play Games on the device
        logInThroughTheDialog(SayKitBridge::openSayProfile)
        assertTrue(ServerSupport.await { states == listOf(false) })
        // Play Games now has a player, so the second attempt succeeds.
        PlayGames.setSignedInPlayer("p42")
        logInThroughTheDialog()
        assertTrue(ServerSupport.await { states == listOf(false, true) })
        assertTrue(SayKitBridge.isUserLoggedIn())
        // The payload is a JSON string inside the event's JSON, so its quotes appear escaped.
        assertTrue(ServerSupport.await { host.server.events().any { "sk_auth" in it && "{\\\"uid\\\":\\\"p42\\\",\\\"guild\\\":\\\"g7\\\"}" in it } })
        SayKitBridge.openSayProfile()
        val profile = opened(ProfileActivity::class.java)
        val web = shadowOf(profile.findViewById<WebView>(R.id.sk_web_view)!!)
        // The profile URL is the server URL followed by profile?uid= and the signed-in id.
        assertEquals(host.server.url() + "profile?uid=p42", web.lastLoadedUrl)
        (web.getJavascriptInterface("Profile") as ProfileActivity.Page).onClose()
        // Calling onClose on the page's JavaScript interface finishes the activity.
        assertTrue(profile.isFinishing)
        assertTrue(ServerSupport.await { host.server.events().any { "sk_auth_close_profile" in it } })

        // the next start finds the kept player; with sign-in off it forgets them
        val feature = AppDependencies.authFeature.value
        // Clearing the state before running LoginTask gives it the conditions of a fresh start.
        feature.state.value = null
        runBlocking { LoginTask(feature).run() }
        // The kept player is signed in again; the second field reads 2 here and 3 once sign-in is
        // off.
        assertEquals(AuthState("p42", 2), feature.state.value)
        metaData.remove(AuthFeature.GAMES_APP_ID)
        runBlocking { LoginTask(feature).run() }
        assertEquals(AuthState(null, 3), feature.state.value)
        // With sign-in off, the stored user id is removed as well.
        assertEquals(null, AppDependencies.authStrategy.value.loadUserId())
    }
}
