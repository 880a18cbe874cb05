/*
 * Checks requestLiveServer: each call posts its JSON to /live/server/<name> and hands the server's
 * answer to the callback. The answers show the server merging the posted fields, so the second
 * answer holds both. Once the server is stopped, the callback receives null.
 */
package pellevan.bridge.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class SayKitBridgeLiveServerTest {

    @Test
    public void requestLiveServerHandsTheServersAnswerToItsCallback() throws Exception {
        SdkServer server = ServerSupport.start(Files.createTempDirectory("server"), "1.0");
        // The callback adds answers and the test's waits read them, so the list has to be
        // thread-safe.
        List<String> answers = new CopyOnWriteArrayList<>();
        SayKitBridge.requestLiveServer("profile", "{\"coins\":5}", answers::add);
        // Each call is awaited before the next, so the answers arrive in order and the second can
        // see the first's data.
        assertTrue(ServerSupport.await(() -> answers.size() == 1));
        SayKitBridge.requestLiveServer("profile", "{\"level\":2}", answers::add);
        assertTrue(ServerSupport.await(() -> answers.size() == 2));
        assertEquals(List.of("{\"coins\":5}", "{\"coins\":5,\"level\":2}"), answers);
        // The server received each body as it was sent, without merging.
        assertEquals(List.of("{\"coins\":5}", "{\"level\":2}"), server.posted("/live/server/profile"));

        // without a server the callback gets null
        server.stop();
        SayKitBridge.requestLiveServer("profile", "{}", answers::add);
        assertTrue(ServerSupport.await(() -> answers.size() == 3));
        assertEquals(null, answers.get(2));
    }
}
