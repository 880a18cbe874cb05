/*
 * Walks the debug menu's Storage screen: its list of storage groups, the entries of the SDK's
 * preference file, and the SDK folder with its files. The startup provider runs first, so
 * AppDependencies gives the same preferences and folder the menu reads. Values written there
 * before the menu opens must show up in it.
 */
package pellevan.bridge.unity

import androidx.startup.InitializationProvider
import java.io.File
import kotlin.time.Duration.Companion.milliseconds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pellevan.bridge.unity.DebugScreens.idle
import pellevan.bridge.unity.DebugScreens.row
import pellevan.bridge.unity.DebugScreens.texts
import pellevan.saykit.core.AppDependencies
import pellevan.saykit.feature.debug.DebugMenuActivity
import pellevan.shared.common.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeDebugStorageTest {
    @Test
    @Config(qualifiers = "h1000dp")
    fun storageScreenListsTheSdkFilesAndAPreferenceFilesSortedValues() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "pellevan.saykit.androidx-startup")
        // commit writes before returning, so both values are in the file when the menu opens.
        AppDependencies.sharedPreferences.value.edit().putInt("b_count", 2).putString("a_name", "x").commit()
        val menu = Robolectric.buildActivity(DebugMenuActivity::class.java).setup().get()
        idle()
        row(menu, "Storage").performClick()
        idle()
        assertEquals(listOf("Storage", "Files", "Old storage file", "Shared preferences", "Default", "SDK", "Analytics", "Shared settings",
            "Data stores", "WebView", "Cookies", "Directories", "SDK folder", "App files"), texts(menu))
        row(menu, "SDK").performClick()
        idle()
        // Entries are sorted by key, so a_name comes before b_count although b_count was written
        // first; the int 2 is shown as text.
        assertEquals(listOf("SayKit", "", "a_name", "x", "b_count", "2"), texts(menu))
    }

    @Test
    fun aFolderRowListsItsFilesWithSizeAndTime() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "pellevan.saykit.androidx-startup")
        val folder = AppDependencies.storageDirectory.value.directory.value
        File(folder, "logs").mkdirs()
        // Last modified is set to 86,400,000 ms, one day after the epoch, and the expected time is
        // formatted from that same value with DateTimeFormatter.
        File(folder, "a.json").apply { writeText("{}"); setLastModified(86_400_000L) }
        val menu = Robolectric.buildActivity(DebugMenuActivity::class.java).setup().get()
        idle()
        row(menu, "Storage").performClick()
        idle()
        row(menu, "SDK folder").performClick()
        idle()
        // A file row shows its size in bytes (2 for the two characters of {}) and then its time;
        // the logs folder row follows.
        assertEquals(listOf("saykit", "a.json", "2 B, " + DateTimeFormatter().format(86_400_000L.milliseconds), "logs"), texts(menu).take(4))
        row(menu, "logs").performClick()
        idle()
        // An empty folder shows a single placeholder row.
        assertEquals(listOf("logs", "Nothing here yet"), texts(menu))
    }
}
