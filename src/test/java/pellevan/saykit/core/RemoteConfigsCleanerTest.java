/*
 * Runs RemoteConfigsCleaner.cleanOldConfigs under Robolectric on the app's storage directory. The
 * version name is set to 1.3 and four files are created. With runtime flag
 * disable_clean_configs_manager at 1 nothing is removed. At 0 only this package's 1.2 config goes,
 * while another package's config, the current version's config and a non-config file stay.
 */
package pellevan.saykit.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import androidx.startup.InitializationProvider;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigsCleanerTest {

    @Test
    public void deletesThisAppsConfigsOfOtherVersionsUnlessSwitchedOff() throws Exception {
        // Starting the androidx.startup provider runs the app's initializers before
        // AppDependencies is read below.
        Robolectric.setupContentProvider(InitializationProvider.class, "pellevan.saykit.androidx-startup");
        Application app = RuntimeEnvironment.getApplication();
        // Must be set before cleaning: the file named with the other version, 1.2, is the one
        // expected to go.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.3";
        File dir = AppDependencies.storageDirectory.getValue().getDirectory().getValue();
        List<String> names = List.of("config_other.app_1.2.json", "config_pellevan.saykit_1.2.json",
                "config_pellevan.saykit_1.3.json", "live_updates.json");
        for (String name : names) new File(dir, name).createNewFile();
        RemoteConfigsCleaner cleaner = new RemoteConfigsCleaner(AppDependencies.adServicesProvider.getValue());

        RemoteConfigManager.config.getRuntime().setDisable_clean_configs_manager(1);
        cleaner.cleanOldConfigs();
        assertEquals(names, sorted(dir));

        RemoteConfigManager.config.getRuntime().setDisable_clean_configs_manager(0);
        cleaner.cleanOldConfigs();
        assertEquals(List.of("config_other.app_1.2.json", "config_pellevan.saykit_1.3.json", "live_updates.json"), sorted(dir));
    }

    /**
     * File.list has no set order, so the names are sorted before comparing, and the expected lists
     * are written in sorted order.
     */
    private static List<String> sorted(File dir) {
        String[] names = dir.list();
        Arrays.sort(names);
        return Arrays.asList(names);
    }
}
