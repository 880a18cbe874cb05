/*
 * Checks that an override saved in storage.json by an earlier run leads at startup, before init.
 * The test writes the stored number itself and sets up the androidx startup provider under the
 * SDK's authority. The getters then report zh_tw first and en as the fallback.
 */
package pellevan.bridge.unity;

import static org.junit.Assert.assertEquals;

import androidx.startup.InitializationProvider;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SayKitBridgeLanguageRestartTest {

    @Test
    public void anOverrideKeptFromTheLastRunLeads() throws Exception {
        File storage = new File(RuntimeEnvironment.getApplication().getFilesDir(), "saykit/storage.json");
        storage.getParentFile().mkdirs();
        Files.writeString(storage.toPath(), "{\"overriddenSystemLanguage\":41}");
        // Setting up the provider runs the startup initializers that would run at app launch.
        Robolectric.setupContentProvider(InitializationProvider.class, "pellevan.saykit.androidx-startup");
        assertEquals("zh_tw", SayKitBridge.getSystemLanguage());
        // en stays behind the override in the priority list.
        assertEquals("[\"zh_tw\",\"en\"]", SayKitBridge.getPrioritizedLanguages());
        // nothing is downloaded before init
        assertEquals(null, SayKitBridge.getCurrentLanguage());
    }
}
