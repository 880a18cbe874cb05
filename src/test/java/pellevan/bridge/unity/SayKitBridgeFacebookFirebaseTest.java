package pellevan.bridge.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.startup.InitializationProvider;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import standin.Received;

@RunWith(RobolectricTestRunner.class)
public class SayKitBridgeFacebookFirebaseTest {

    @Test
    public void eventsReachFacebookAndFirebaseWithTheirValues() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "pellevan.saykit.androidx-startup");
        assertFalse(SayKitBridge.isFacebookSdkInitialized());
        SayKitBridge.initIfNeeded("{}", null);
        for (int i = 0; i < 100 && !SayKitBridge.isInitialized(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(SayKitBridge.isFacebookSdkInitialized());
        Received.take();

        SayKitBridge.logFacebookEvent("fb_purchase", 0.1f, "{\"level\":3,\"pack\":\"gems\"}");
        SayKitBridge.logFacebookEvent("fb_open", 0f, "{not json");
        SayKitBridge.logFirebaseEvent("level_up", 2.5f, "{\"level\":3,\"ratio\":0.5,\"hard\":true}");
        SayKitBridge.logFirebaseEvent("tutorial_begin", 0f, null);
        SayKitBridge.setFirebaseUserProperty("cohort", "b");
        assertEquals(List.of(
                "facebook logEvent fb_purchase 0.1 {level=3, pack=gems, version=a2}",
                "facebook logEvent fb_open 0.0 {version=a2}",
                "firebase initializeApp pellevan.saykit",
                "firebase logEvent level_up {hard=true, level=3, ratio=0.5, value=2.5}",
                "firebase logEvent tutorial_begin null",
                "firebase setUserProperty cohort b"), Received.take());
    }
}
