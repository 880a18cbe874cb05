/*
 * Checks that the first live-update answer is applied to RemoteConfigManager and the config
 * repository, and that its command hashes are kept in live_updates.json. The answer's timer must
 * send a second request. UPDATE is served from live/update.json, and the test reads the posted
 * requests to find the start request and then the timer request carrying the server context.
 */
package pellevan.bridge.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import pellevan.saykit.core.AppDependencies;
import pellevan.saykit.core.RemoteConfigManager;
import server.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class SayKitBridgeLiveUpdatesTest {
    /**
     * Each section feeds one check below: ad_config sets the banner floor coefficient, and
     * ads_settings sets the interstitial payload and banner floors. payments triggers the
     * non-confirmed purchase notice, commands holds one hashed command, and config turns updates
     * on with a 1 s timer and an srv_ctx to send back.
     */
    static final String UPDATE = "{\"ad_config\":{\"banner_floor_coef\":1.5},"
            + "\"ads_settings\":{\"srv_interstitial_payload\":\"live\",\"banner_floor\":[0.5,0.2]},"
            + "\"payments\":{\"has_noncofirmed_iaps\":true},"
            + "\"commands\":[{\"kind\":\"fire_event\",\"pstr\":\"bonus\",\"hash\":\"h1\"}],"
            + "\"config\":{\"enabled\":1,\"timer\":1,\"srv_ctx\":\"v1\"}}";

    @Test
    public void liveUpdatesApplyTheServersAnswerAndRepeatOnTheTimer() throws Exception {
        Path data = Files.createTempDirectory("server");
        Files.createDirectories(data.resolve("live"));
        Files.writeString(data.resolve("live/update.json"), UPDATE);
        SdkServer server = ServerSupport.start(data, "1.0");
        ServerSupport.Recorder callback = new ServerSupport.Recorder();
        SayKitBridge.setCallback(callback);
        SayKitBridge.initIfNeeded("{}", null);

        // the first answer is applied: floor coefficient, payload, floors, the purchase notice
        assertTrue(ServerSupport.await(() -> callback.nonConfirmedPurchases == 1));
        assertEquals(1.5f, RemoteConfigManager.config.getAds_settings().getBanner_floor_coef(), 0f);
        assertEquals("live", AppDependencies.configRepository.getValue().config.getInterstitial().getServerPayload());
        assertEquals(List.of(0.5f, 0.2f), AppDependencies.configRepository.getValue().config.getBanner().getBannerFloors());
        File state = new File(RuntimeEnvironment.getApplication().getFilesDir(), "saykit/live_updates.json");
        // The state file may appear after the callback, so the test waits for it before reading
        // it.
        assertTrue(ServerSupport.await(() -> state.isFile()));
        assertTrue(Files.readString(state.toPath()).contains("\"hashes\":[\"h1\"]"));

        // the answer set a 1 s timer: the next request sends the server context back and gets nothing new
        assertTrue(ServerSupport.await(() -> server.posted("/live/update").size() >= 2));
        List<String> sent = server.posted("/live/update");
        // The message argument prints the request body if the check fails.
        assertTrue(sent.get(0), sent.get(0).contains("\"kind\":\"start\""));
        assertTrue(sent.get(1), sent.get(1).contains("\"kind\":\"timer\"") && sent.get(1).contains("\"srv_ctx\":\"v1\""));
        // After a pause the purchase notice has still been delivered only once, even though a
        // second request was answered.
        Thread.sleep(200);
        assertEquals(1, callback.nonConfirmedPurchases);
    }
}
