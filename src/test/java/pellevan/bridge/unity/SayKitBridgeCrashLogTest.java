/*
 * Checks what the bridge's crash-log calls hand to the Crashlytics SDK. The checks cover the
 * exceptions built from a message and an optional JSON stack, log lines and custom keys, with
 * their null handling. They also cover the ANR watch that DiagnosticsSetup starts from the
 * settings config.
 */
package pellevan.bridge.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.startup.InitializationProvider;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import pellevan.saykit.core.AppSettingsConfig;
import pellevan.saykit.core.DiagnosticsSetup;
import pellevan.saykit.core.RemoteConfigManager;
import standin.Received;

@RunWith(RobolectricTestRunner.class)
public class SayKitBridgeCrashLogTest {

    @Before
    public void start() {
        // Runs startup initialization, then drains what it recorded so each test sees only its own
        // lines.
        Robolectric.setupContentProvider(InitializationProvider.class, "pellevan.saykit.androidx-startup");
        Received.take();
    }

    @Test
    public void crashLogCallsReachTheCrashReporter() {
        // A frame without file or line is still counted, giving 2 frames.
        SayKitBridge.logCrashlyticsException("boom",
                "[{\"class\":\"Game\",\"method\":\"Update\",\"file\":\"Game.cs\",\"line\":42},{\"class\":\"Engine\",\"method\":\"Tick\"}]");
        // Without a stack, the recorded trace is that of the bridge method itself.
        SayKitBridge.logCrashlyticsException("plain");
        SayKitBridge.logCrashlytics("level 3");
        // A null message logs nothing: no line for it appears below.
        SayKitBridge.logCrashlytics(null);
        SayKitBridge.setCrashlyticsParam("store", "google");
        // A null value is recorded as an empty string, and the next call with a null key is
        // dropped.
        SayKitBridge.setCrashlyticsParam("cohort", null);
        SayKitBridge.setCrashlyticsParam(null, "dropped");
        List<String> got = crashlytics();
        assertEquals("crashlytics recordException java.lang.Throwable: boom at Game.Update(Game.cs:42) (2 frames)", got.get(0));
        assertTrue(got.get(1).startsWith("crashlytics recordException java.lang.Throwable: plain at pellevan.bridge.unity.SayKitBridge.logCrashlyticsException"));
        assertEquals(List.of("crashlytics log level 3", "crashlytics setCustomKey store google", "crashlytics setCustomKey cohort "),
                got.subList(2, got.size()));
    }

    @Test
    public void anrWatchStartsFromTheConfigAndReportsMainThreadStalls() throws Exception {
        AppSettingsConfig settings = RemoteConfigManager.config.getSettings();
        // The timeout is 1 s, so the 1.5 s pause below is long enough for a running watch to
        // report.
        settings.setAnr_service_enabled(1);
        settings.setAnr_service_timeout(1);
        settings.setAnr_service_type(9);
        // an unknown type code leaves the watch unstarted
        DiagnosticsSetup.configureAnrService();
        Thread.sleep(1500);
        assertEquals(List.of(), crashlytics());
        // Type 6 is accepted and reported as anr_mode All.
        settings.setAnr_service_type(6);
        DiagnosticsSetup.configureAnrService();
        // the test thread is the main thread: it does not run its looper while it sleeps
        Thread.sleep(2500);
        List<String> got = crashlytics();
        assertEquals("crashlytics setCustomKey anr_mode All", got.get(0));
        assertTrue(got.get(1), got.get(1).startsWith("crashlytics recordException com.github.anrwatchdog.ANRError: Application Not Responding"));
    }

    /** What the crash SDK was given since the last call (the Firebase app it starts on is left out). */
    private static List<String> crashlytics() {
        // Received.take drains all lines; only the crashlytics ones are kept.
        return Received.take().stream().filter(line -> line.startsWith("crashlytics")).toList();
    }
}
