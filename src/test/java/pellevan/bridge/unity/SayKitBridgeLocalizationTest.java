/*
 * Checks that init downloads each named localization in the device language and in English, then
 * reports the written file paths through onLocalizationsUpdated. The Config qualifier sets a
 * French device locale. The server offers de, en and fr, yet the combined file holds only fr and
 * then en. A name the server lacks yields no path.
 */
package pellevan.bridge.unity;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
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
import org.robolectric.annotation.Config;
import server.SdkServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rFR")
public class SayKitBridgeLocalizationTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void initBringsTheNamedFilesInTheDeviceLanguages() throws Exception {
        // Files under localizations/<name>/<language>.json in the server root are what the server
        // serves for each name.
        Path game = folder.newFolder("localizations", "game").toPath();
        Files.writeString(game.resolve("de.json"), "{\"play\":\"Spielen\"}");
        Files.writeString(game.resolve("en.json"), "{\"play\":\"Play\"}");
        Files.writeString(game.resolve("fr.json"), "{\"play\":\"Jouer\"}");
        SdkServer server = ServerSupport.start(folder.getRoot().toPath(), "1.0");
        BlockingQueue<String> updates = new LinkedBlockingQueue<>();
        SayKitBridge.setCallback(new SayKitBridgeStartTest.RecordingCallback(new ArrayList<>()) {
            @Override public void onLocalizationsUpdated(String json) { updates.add(json); }
        });

        // A localization the server lacks does not stop init; it is simply missing from the
        // reported paths.
        SayKitBridge.initIfNeeded("{\"localizations\":[\"game\",\"missing\"]}", null);
        // the server has no "missing" file, so only one path comes
        JsonArray paths = JsonParser.parseString(updates.poll(10, TimeUnit.SECONDS)).getAsJsonArray();
        assertEquals(1, paths.size());
        File file = new File(paths.get(0).getAsString());
        // Each localization is written to its own file named saykit_localization_<name>.json.
        assertEquals("saykit_localization_game.json", file.getName());
        // German is left out because it is neither the device language nor the en fallback, and
        // the device language comes first.
        assertEquals("{\"fr\":{\"play\":\"Jouer\"},\"en\":{\"play\":\"Play\"}}", Files.readString(file.toPath()));
        assertEquals("fr", SayKitBridge.getSystemLanguage());
        assertEquals("fr", SayKitBridge.getCurrentLanguage());
        assertEquals("[\"fr\",\"en\"]", SayKitBridge.getPrioritizedLanguages());
        server.stop();
    }
}
