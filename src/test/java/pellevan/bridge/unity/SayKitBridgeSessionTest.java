/*
 * Starts the SDK through the androidx startup provider and checks the session data. The session id
 * is a 36-character string of hex digits and dashes that stays the same across calls. Playing time
 * counts only while the game's activity is in the foreground. The memory figures come from
 * ActivityManager's MemoryInfo.
 */
package pellevan.bridge.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import androidx.startup.InitializationProvider;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class SayKitBridgeSessionTest {

    @Test
    public void sessionCountsForegroundTimeAndReadsDeviceMemory() {
        Robolectric.setupContentProvider(InitializationProvider.class, "pellevan.saykit.androidx-startup");
        String sessionId = SayKitBridge.getSessionId();
        assertTrue(sessionId.matches("[0-9a-f-]{36}"));
        assertEquals(sessionId, SayKitBridge.getSessionId());

        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
        ShadowLooper.idleMainLooper();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(7));
        assertEquals(7, SayKitBridge.getPlayingTime());
        game.pause().stop();
        // Runs the pause and stop callbacks queued on the main thread before the clock moves on.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        // The 30 seconds in the background add nothing, so the time stays at the 7 counted while
        // resumed.
        assertEquals(7, SayKitBridge.getPlayingTime());

        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Both figures are byte counts. The bridge reports them in units of 1048576 bytes, so 4096
        // × 1048576 reads back as 4096 and 1000 × 1048576 as 1000.
        memory.totalMem = 4096L * 1048576L;
        memory.availMem = 1000L * 1048576L;
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        assertEquals(4096, SayKitBridge.getTotalMemory());
        assertEquals(1000, SayKitBridge.getFreeMemory());
    }
}
