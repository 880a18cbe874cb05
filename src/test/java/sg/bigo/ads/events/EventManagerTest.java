/*
 * Drives EventManager with two HttpClient subclasses that record each posted events array as a
 * string and report success at once. An impression is posted straight away through the client
 * passed third, which records into diskPosts. Other events wait and go out together in one post
 * through the client passed fourth, once the main looper's clock moves 5000 ms ahead.
 */
package sg.bigo.ads.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sg.bigo.ads.api.AppConfig;
import sg.bigo.ads.api.HttpClient;
import sg.bigo.ads.config.EventConfig;

@RunWith(RobolectricTestRunner.class)
public class EventManagerTest {
    /**
     * No request goes out through postEvents, which both clients override.
     */
    private final AppConfig appConfig = new AppConfig("http://127.0.0.1:1/report");
    private final List<String> memoryPosts = new ArrayList<>();
    private final List<String> diskPosts = new ArrayList<>();

    private HttpClient recording(List<String> posts) {
        return new HttpClient(appConfig) {
            @Override
            public void postEvents(Map<String, Object> body, Callback callback) {
                posts.add(body.get("events").toString());
                // Reports success synchronously, before postEvents returns.
                callback.onResponse();
            }
        };
    }

    @Test
    public void impressionGoesOutAtOnceAndOtherEventsInOneBatch() throws Exception {
        EventManager manager = new EventManager(RuntimeEnvironment.getApplication(), new EventConfig(5000, 3),
                recording(diskPosts), recording(memoryPosts), appConfig);
        manager.trackEvent("impression", new JSONObject().put("a", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, diskPosts.size());
        JSONArray sent = new JSONArray(diskPosts.get(0));
        // Only the last element is checked, so the posted array may carry more than the
        // impression.
        assertEquals(1, sent.getJSONObject(sent.length() - 1).getInt("a"));

        manager.trackEvent("x", new JSONObject().put("n", 1));
        manager.trackEvent("y", new JSONObject().put("n", 2));
        shadowOf(Looper.getMainLooper()).idle();
        // Idling without moving the clock leaves x and y unsent.
        assertEquals(0, memoryPosts.size());
        // Moving the clock 5000 ms releases x and y as a single post of two events.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(1, memoryPosts.size());
        assertEquals(2, new JSONArray(memoryPosts.get(0)).length());
    }
}
