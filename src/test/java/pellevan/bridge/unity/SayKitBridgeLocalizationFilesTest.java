/*
 * Covers the localization files at init and at language changes. At init, the old localization
 * files in the saykit directory are removed and other files stay. After an override to German,
 * LocalizationManager fills arguments into translated texts, returns en texts as Default, and
 * returns missing keys as NotFound. With the server stopped, clearing the override hands back the
 * same paths, read from the kept copy.
 */
package pellevan.bridge.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
import pellevan.saykit.SayKitLocalization;
import pellevan.saykit.core.AppDependencies;
import pellevan.saykit.core.LocalizationManager;
import pellevan.saykit.core.Localizer;
import server.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class SayKitBridgeLocalizationFilesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void otherVersionFilesGoTextsFallBackAndAFailedDownloadKeepsTheCopy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).setLongVersionCode(14);
        File dir = new File(app.getFilesDir(), "saykit");
        dir.mkdirs();
        // Two names follow the localization file patterns and one a config pattern; only the first
        // two are expected to go.
        for (String name : new String[]{"saykit_localization_old.json", "localization_old.json", "config_x_1.0.json"}) {
            Files.writeString(new File(dir, name).toPath(), "{}");
        }
        Path data = folder.newFolder("localizations", "game").toPath();
        // The German file lacks settings and the English file lacks level, so the lookups below
        // reach each kind of result.
        Files.writeString(data.resolve("de.json"), "{\"play\":\"Spielen\",\"level\":\"Stufe {0}\"}");
        Files.writeString(data.resolve("en.json"), "{\"play\":\"Play\",\"settings\":\"Settings\"}");
        SdkServer server = ServerSupport.start(folder.getRoot().toPath(), "1.0");
        BlockingQueue<String> updates = new LinkedBlockingQueue<>();
        SayKitBridge.setCallback(new SayKitBridgeStartTest.RecordingCallback(new ArrayList<>()) {
            @Override public void onLocalizationsUpdated(String json) { updates.add(json); }
        });
        SayKitBridge.initIfNeeded("{\"localizations\":[\"game\"]}", null);
        // Waiting for the first update makes sure init, and its cleanup, ran before the files are
        // checked.
        updates.poll(10, TimeUnit.SECONDS);
        // the files of another app version are gone; other files stay
        assertFalse(new File(dir, "saykit_localization_old.json").exists());
        assertFalse(new File(dir, "localization_old.json").exists());
        assertTrue(new File(dir, "config_x_1.0.json").exists());

        SayKitBridge.overrideSystemLanguage("de");
        // The paths reported for the German download are kept, to compare with the run without a
        // server.
        String paths = updates.poll(10, TimeUnit.SECONDS);
        LocalizationManager localizer = (LocalizationManager) AppDependencies.localizer.getValue();
        // getLocalization fills {0} with the argument: "Stufe {0}" with 3 gives "Stufe 3".
        assertEquals(new SayKitLocalization.Translated("Stufe 3"), localizer.getLocalization("level", 3));
        // settings exists only in en, so it comes back as Default rather than Translated.
        assertEquals(new SayKitLocalization.Default("Settings"), localizer.getLocalization("settings"));
        // quit is in no file: NotFound keeps the key, and Localizer.localize returns the key
        // itself.
        assertEquals(new SayKitLocalization.NotFound("quit"), localizer.getLocalization("quit"));
        assertEquals("quit", Localizer.localize(localizer, "quit"));

        // without the server the kept copy is read again
        server.stop();
        SayKitBridge.overrideSystemLanguage(null);
        // Clearing the override needs a new download, which cannot reach the stopped server; the
        // update still comes with the same paths, and the English text is read from the kept file.
        assertEquals(paths, updates.poll(10, TimeUnit.SECONDS));
        assertEquals("Play", Localizer.localize(localizer, "play"));
    }
}
