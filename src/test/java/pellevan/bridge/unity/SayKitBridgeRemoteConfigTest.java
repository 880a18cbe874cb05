/*
 * Runs the remote config cycle against a local SdkServer started over a temp data directory whose
 * config folder holds the app's file. initIfNeeded fetches that file, saves it under a name built
 * from package and version, and reports the saved path through onRemoteConfigUpdated. Its values
 * are applied to RemoteConfigManager.config and to the interstitial settings of the config
 * repository. A PUT then changes the server's copy, and requestRemoteConfigUpdate applies it.
 * After the server stops, one more update leaves the config, the saved file and the request
 * timestamp as they were.
 */
package pellevan.bridge.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import pellevan.saykit.core.AppDependencies;
import pellevan.saykit.core.RemoteConfigManager;
import server.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class SayKitBridgeRemoteConfigTest {
    /**
     * level_up 0 and srv_interstitial_payload p1 are read back after init. The later PUT replaces
     * the whole file, leaving interstitial_timeout 9.
     */
    static final String CONFIG = "{\"runtime\":{\"analytic_log_filter\":{\"level_up\":0}},\"ads_settings\":{\"interstitial_timeout\":7,\"srv_interstitial_payload\":\"p1\"}}";

    @Test
    public void updateSavesAppliesAndReportsTheServersConfig() throws Exception {
        Path data = Files.createTempDirectory("server");
        Files.createDirectories(data.resolve("config"));
        Files.writeString(data.resolve("config/pellevan.saykit.json"), CONFIG);
        // The version given here appears in the saved file name checked below,
        // config_pellevan.saykit_2.0.json.
        SdkServer server = ServerSupport.start(data, "2.0");
        ServerSupport.Recorder callback = new ServerSupport.Recorder();
        SayKitBridge.setCallback(callback);
        // 0 before any config request has been made.
        assertEquals(0, SayKitBridge.getRequestConfigTimestamp());

        // init puts the saved config (none yet) in force, then fetches the server's
        SayKitBridge.initIfNeeded("{}", null);
        assertTrue(ServerSupport.await(() -> callback.configPaths.size() == 1));
        String path = callback.configPaths.get(0);
        assertTrue(path.endsWith("config_pellevan.saykit_2.0.json"));
        assertEquals(CONFIG, Files.readString(Path.of(path)));
        int timestamp = SayKitBridge.getRequestConfigTimestamp();
        assertTrue(timestamp > 0);
        assertEquals(0, (int) RemoteConfigManager.config.getRuntime().getAnalytic_log_filter().get("level_up"));
        // The srv_interstitial_payload key surfaces as the interstitial's server payload.
        assertEquals("p1", AppDependencies.configRepository.getValue().config.getInterstitial().getServerPayload());

        // a changed config on the server is put in force by the next update
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.url() + "config/pellevan.saykit.json"))
                .PUT(HttpRequest.BodyPublishers.ofString("{\"ads_settings\":{\"interstitial_timeout\":9}}")).build(),
                HttpResponse.BodyHandlers.ofString());
        // Waits for the load started by init to finish before the next update is requested.
        assertTrue(ServerSupport.await(() -> !RemoteConfigManager.INSTANCE.isLoading()));
        assertTrue(SayKitBridge.requestRemoteConfigUpdate());
        assertTrue(ServerSupport.await(() -> callback.configPaths.size() == 2));
        assertEquals(9, RemoteConfigManager.config.getAds_settings().getInterstitial_timeout());

        // a server that does not answer leaves the last config in force
        server.stop();
        assertTrue(SayKitBridge.requestRemoteConfigUpdate());
        assertTrue(ServerSupport.await(() -> !RemoteConfigManager.INSTANCE.isLoading()));
        // A failed fetch reports no new path, so the callback count stays at 2.
        assertEquals(2, callback.configPaths.size());
        assertEquals(9, RemoteConfigManager.config.getAds_settings().getInterstitial_timeout());
        // The file saved by the second update is left untouched.
        assertTrue(Files.readString(Path.of(path)).contains("\"interstitial_timeout\":9"));
        // The failed request does not move the timestamp back.
        assertFalse(SayKitBridge.getRequestConfigTimestamp() < timestamp);
    }
}
