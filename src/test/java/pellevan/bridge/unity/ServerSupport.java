/*
 * Test helper shared by the bridge tests. start brings up the SDK's androidx startup initializer
 * and starts an SdkServer on the given folder. It then writes the server's URL and the version
 * name into the app's package info, for the SDK to read. await polls a condition while pumping the
 * main looper, and Recorder keeps callback reports in fields that other threads can update.
 */
package pellevan.bridge.unity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import androidx.startup.InitializationProvider;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import server.SdkServer;

/** Starts the SDK and the server stand-in on a data folder, with the app's server setting pointing at it. */
final class ServerSupport {
    private ServerSupport() {}

    static SdkServer start(Path data, String versionName) throws Exception {
        // Runs the androidx startup InitializationProvider under the authority
        // pellevan.saykit.androidx-startup, which runs the initializers it registers.
        Robolectric.setupContentProvider(InitializationProvider.class, "pellevan.saykit.androidx-startup");
        SdkServer server = new SdkServer(data, 0);
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // The versionName is written into Robolectric's package info, so the app reports the
        // version the test passes in.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = versionName;
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        // metaData is null when the manifest declares none, so a Bundle is created before the URL
        // is put in.
        if (info.metaData == null) info.metaData = new Bundle();
        info.metaData.putString("pellevan.saykit.server_url", server.url());
        return server;
    }

    /** Lets background work run until the condition holds, for at most about 5 s. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        // 250 rounds of a 20 ms sleep give the 5 s bound; idling the main looper each round lets
        // work posted to the main thread run as well.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // One last check after the final round, so a condition met during the last idle still
        // counts as success.
        return condition.getAsBoolean();
    }

    /** A callback that keeps what the config jobs report. */
    static class Recorder extends SayKitBridgeStartTest.RecordingCallback {
        final java.util.List<String> configPaths = new java.util.concurrent.CopyOnWriteArrayList<>();
        /**
         * volatile, so a poll on the test thread sees counts made on other threads.
         */
        volatile int nonConfirmedPurchases;

        Recorder() { super(new java.util.concurrent.CopyOnWriteArrayList<>()); }

        @Override public void onRemoteConfigUpdated(String path) { configPaths.add(path); }
        @Override public void onNonConfirmedPurchaseReceived() { nonConfirmedPurchases++; }
    }
}
