/*
 * Checks that requestConfigMigration copies an older version's saved config into the current
 * version's file. It applies that config and reports the new path through the callback. A second
 * request does nothing because the current version already has its own file. Saved configs live
 * under files/saykit, named by package and version.
 */
package pellevan.bridge.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import pellevan.saykit.core.RemoteConfigManager;

@RunWith(RobolectricTestRunner.class)
public class SayKitBridgeConfigMigrationTest {

    @Test
    public void migrationCarriesTheOldVersionsConfigOverOnce() throws Exception {
        // The server reports version 1.4.0, which names the target file.
        ServerSupport.start(Files.createTempDirectory("server"), "1.4.0");
        File storage = new File(RuntimeEnvironment.getApplication().getFilesDir(), "saykit");
        storage.mkdirs();
        String old = "{\"runtime\":{\"sk_ofw_type\":2}}";
        Files.writeString(new File(storage, "config_pellevan.saykit_1.3.0.json").toPath(), old);
        ServerSupport.Recorder callback = new ServerSupport.Recorder();
        SayKitBridge.setCallback(callback);

        SayKitBridge.requestConfigMigration("1.3.0");
        // The callback fires asynchronously once the copy is written.
        assertTrue(ServerSupport.await(() -> callback.configPaths.size() == 1));
        assertEquals(new File(storage, "config_pellevan.saykit_1.4.0.json").getPath(), callback.configPaths.get(0));
        assertEquals(old, Files.readString(Path.of(callback.configPaths.get(0))));
        // The migrated runtime value is live in the loaded config, not just on disk.
        assertEquals(2, RemoteConfigManager.config.getRuntime().getSk_ofw_type());

        // this version has its own config now, so a second request leaves it alone
        Files.writeString(new File(storage, "config_pellevan.saykit_1.3.0.json").toPath(), "{}");
        SayKitBridge.requestConfigMigration("1.3.0");
        // Nothing is awaited here because nothing should happen; the fixed pause gives a wrong
        // migration time to show up.
        Thread.sleep(300);
        assertEquals(1, callback.configPaths.size());
        assertEquals(old, Files.readString(Path.of(callback.configPaths.get(0))));
    }
}
