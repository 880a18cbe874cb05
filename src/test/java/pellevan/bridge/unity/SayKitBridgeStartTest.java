/*
 * Covers SayKitBridge.initIfNeeded, which reads the game's config from a JSON string. The first
 * test starts the startup provider, registers RecordingCallback and polls until init is done. It
 * expects five states, each with progress equal to its number divided by 5, and checks how the
 * local config read the given keys. The second test expects each kind of malformed JSON to throw
 * before any init state changes. RecordingCallback is also the base that other tests subclass to
 * watch one event, with every other method left empty.
 */
package pellevan.bridge.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonSyntaxException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import androidx.startup.InitializationProvider;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import pellevan.saykit.SayKitConfig;
import pellevan.saykit.core.AppDependencies;

@RunWith(RobolectricTestRunner.class)
public class SayKitBridgeStartTest {

    @Test
    public void initReportsEachStateUpToDone() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "pellevan.saykit.androidx-startup");
        // the callback comes from the init thread, just after the state is set
        List<String> states = java.util.Collections.synchronizedList(new ArrayList<>());
        SayKitBridge.setCallback(new RecordingCallback(states));
        SayKitBridge.initIfNeeded("{\"disableBilling\":false,\"debugMenuTriggers\":5}", null);
        // Waits at most 100 × 20 ms, about 2 s. Idling the main looper on each turn lets the init
        // steps that run on the main thread go on.
        for (int i = 0; i < 100 && (!SayKitBridge.isInitialized() || states.size() < 5); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(SayKitBridge.isInitialized());
        assertEquals(5, SayKitBridge.getInitStateNumber());
        assertEquals(1f, SayKitBridge.getInitStateProgress(), 0f);
        // Worked values: state n carries n / 5, so state 1 is 0.2 and state 5 is 1.0.
        assertEquals(List.of("1 0.2", "2 0.4", "3 0.6", "4 0.8", "5 1.0"), states);
        // a bad debugMenuTriggers value falls back to the button; the other keys are read as given
        SayKitConfig config = AppDependencies.localConfig.getValue().config;
        assertEquals(List.of("button"), config.getDebugMenuTriggers());
        assertFalse(config.getDisableBilling());
    }

    @Test
    public void malformedConfigJsonThrowsBeforeInit() {
        int before = SayKitBridge.getInitStateNumber();
        // Cut-off JSON gives JsonSyntaxException, a top-level array gives IllegalStateException,
        // and a null where a value is read gives UnsupportedOperationException.
        assertThrows(JsonSyntaxException.class, () -> SayKitBridge.initIfNeeded("{\"disableBilling\":", null));
        assertThrows(IllegalStateException.class, () -> SayKitBridge.initIfNeeded("[1]", null));
        assertThrows(UnsupportedOperationException.class, () -> SayKitBridge.initIfNeeded("{\"disableBanner\":null}", null));
        // None of these calls moved the init state.
        assertEquals(before, SayKitBridge.getInitStateNumber());
    }

    /**
     * Left open so that Kotlin tests can override the single callback they watch.
     */
    static class RecordingCallback implements SayKitBridgeCallback {
        final List<String> states;

        RecordingCallback(List<String> states) { this.states = states; }

        /**
         * Records each state as "number progress", for example "3 0.6".
         */
        @Override public void onInitStateChanged(int number, float progress) { states.add(number + " " + progress); }
        @Override public void onNotificationTokenReceived(String token) {}
        @Override public void onRemoteConfigUpdated(String path) {}
        @Override public void onDeepLinkReceived(String url) {}
        @Override public void onNonConfirmedPurchaseReceived() {}
        @Override public void onOfferwallRewardReceived(String amount) {}
        @Override public void onLogInStateChanged(boolean isLoggedIn) {}
        @Override public void onOfflineAdPurchaseReceived(String geotargeting, int sequentialGenerationNumber) {}
        @Override public void onBannerFirstRender() {}
        @Override public void onAdDisplayed(String adType, String json) {}
        @Override public void onAdRevenuePaid(String adType, String json) {}
        @Override public void onAdShown(String adType, String time, String networkName, String creativeId) {}
        @Override public void onSupportResult(boolean success) {}
        @Override public void onDebugMenuRequested() {}
        @Override public void onLocalizationsUpdated(String json) {}
        @Override public void onInAppProductChecked(String event) {}
        @Override public void onSayCatalogueShown(String eventContext) {}
        @Override public void onInterstitialClosed() {}
        @Override public void onRewardedClosed(boolean isSkipped) {}
    }
}
