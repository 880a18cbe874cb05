/*
 * Test fixture for ad scenarios. It writes a remote config into a fresh temp data folder and
 * starts the server on it. It installs a recorder that turns each ad callback into one text line
 * in lines, starts an activity, and then initialises the bridge. Construction blocks until the
 * recorder has seen exactly one config path. Tests then wait on lines or on the server's received
 * events, open the ad activity the SDK launched, and close it with its Close button.
 */
package pellevan.bridge.unity

import android.app.Activity
import java.nio.file.Files
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertTrue
import android.widget.Button
import org.robolectric.Robolectric
import server.SdkServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Starts the SDK on a server whose config holds the given ad settings, with a running activity, and keeps the ad callbacks. */
class AdsHost(adsSettings: String, initConfig: String = "{}") {
    val lines = CopyOnWriteArrayList<String>()
    val activity: Activity
    val server: SdkServer

    init {
        val data = Files.createTempDirectory("server")
        Files.createDirectories(data.resolve("config"))
        // adsSettings is spliced in raw, not quoted. A caller can therefore close the ads_settings
        // object and append sibling sections such as runtime.
        Files.writeString(data.resolve("config/pellevan.saykit.json"), "{\"ads_settings\":$adsSettings}")
        server = ServerSupport.start(data, "1.0")
        val callback = object : ServerSupport.Recorder() {
            override fun onBannerFirstRender() { lines += "firstRender" }
            override fun onAdDisplayed(adType: String, json: String) { lines += "displayed $adType $json" }
            override fun onAdRevenuePaid(adType: String, json: String) { lines += "revenue $adType $json" }
            override fun onAdShown(adType: String, time: String, networkName: String, creativeId: String) { lines += "shown $adType $networkName $creativeId" }
            override fun onInterstitialClosed() { lines += "interstitialClosed" }
            override fun onRewardedClosed(isSkipped: Boolean) { lines += "rewardedClosed $isSkipped" }
        }
        SayKitBridge.setCallback(callback)
        // The activity is up before initIfNeeded runs, so the SDK starts with a foreground
        // activity.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        SayKitBridge.initIfNeeded(initConfig, null)
        // Init is asynchronous. The constructor returns only once one config path has been
        // reported, and the test fails if that never happens.
        assertTrue(ServerSupport.await { callback.configPaths.size == 1 })
    }

    fun await(condition: () -> Boolean) = assertTrue(ServerSupport.await(condition))

    /** How many events of that name the server has received. */
    fun received(name: String) = server.events().count { it.contains("\"event\":\"$name\"") }

    /** Opens the ad screen the SDK started, as Android would. */
    fun openAdScreen(): Activity {
        ShadowLooper.idleMainLooper()
        // In Robolectric, starting an activity only records its intent. Idling the main looper
        // first lets the SDK's start request run. The recorded intent's class is then built and
        // driven through setup(). The !! fails the test if no activity was started.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
    }

    fun tapClose(screen: Activity) {
        // single() fails unless exactly one Button labelled Close is in the screen. Idling
        // afterwards runs the main-thread work the click triggers before the test reads lines.
        screen.window.decorView.allViews().filterIsInstance<Button>().single { it.text == "Close" }.performClick()
        ShadowLooper.idleMainLooper()
    }
}
