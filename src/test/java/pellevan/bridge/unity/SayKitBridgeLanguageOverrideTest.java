/*
 * Checks overrideSystemLanguage against localizations fetched from a local server that serves en
 * and de files for one localization. The test waits for the first update after init, overrides to
 * German and reads the regenerated file. It then shows that an unknown language is refused, that
 * the override is written to storage.json, and that null returns to the device language. Each poll
 * on the update queue waits for the download a language change causes, and this keeps the steps in
 * order.
 */
package pellevan.bridge.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class SayKitBridgeLanguageOverrideTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void overrideLeadsThePriorityIsStoredAndRefusesUnknownLanguages() throws Exception {
        // newFolder creates localizations/game under the temporary root, and the server is started
        // on that root.
        Path data = folder.newFolder("localizations", "game").toPath();
        Files.writeString(data.resolve("en.json"), "{\"play\":\"Play\"}");
        Files.writeString(data.resolve("de.json"), "{\"play\":\"Spielen\"}");
        SdkServer server = ServerSupport.start(folder.getRoot().toPath(), "1.0");
        BlockingQueue<String> updates = new LinkedBlockingQueue<>();
        // The anonymous RecordingCallback subclass adds only onLocalizationsUpdated; its queue
        // lets the test block until each update arrives.
        SayKitBridge.setCallback(new SayKitBridgeStartTest.RecordingCallback(new ArrayList<>()) {
            @Override public void onLocalizationsUpdated(String json) { updates.add(json); }
        });
        SayKitBridge.initIfNeeded("{\"localizations\":[\"game\"]}", null);
        // This poll only waits for the init download; its paths are not needed.
        updates.poll(10, TimeUnit.SECONDS);
        assertEquals("en", SayKitBridge.getCurrentLanguage());

        // The uppercase code is accepted, and the getters below report it in lowercase.
        assertTrue(SayKitBridge.overrideSystemLanguage("DE"));
        // the file comes again, now with the German texts first
        File game = new File(JsonParser.parseString(updates.poll(10, TimeUnit.SECONDS)).getAsJsonArray().get(0).getAsString());
        // The file maps each language to its texts, with the override first and en after it.
        assertEquals("{\"de\":{\"play\":\"Spielen\"},\"en\":{\"play\":\"Play\"}}", Files.readString(game.toPath()));
        assertEquals("de", SayKitBridge.getSystemLanguage());
        assertEquals("de", SayKitBridge.getCurrentLanguage());
        // The prioritized list comes back as a JSON array string.
        assertEquals("[\"de\",\"en\"]", SayKitBridge.getPrioritizedLanguages());

        // a language without localizations is refused and changes nothing
        assertFalse(SayKitBridge.overrideSystemLanguage("sv"));
        assertEquals("de", SayKitBridge.getSystemLanguage());
        // the override is kept in storage.json as the engine's language number
        File storage = new File(RuntimeEnvironment.getApplication().getFilesDir(), "saykit/storage.json");
        // The stored value may appear some time after the call, so the loop polls up to 100 times
        // at 20 ms, about two seconds, before the final assert.
        for (int i = 0; i < 100 && !(storage.exists() && Files.readString(storage.toPath()).contains("\"overriddenSystemLanguage\":15")); i++) {
            Thread.sleep(20);
        }
        assertTrue(Files.readString(storage.toPath()).contains("\"overriddenSystemLanguage\":15"));

        // null clears the override and still returns true, and the system language falls back to
        // en.
        assertTrue(SayKitBridge.overrideSystemLanguage(null));
        assertEquals("en", SayKitBridge.getSystemLanguage());
        server.stop();
    }
}
