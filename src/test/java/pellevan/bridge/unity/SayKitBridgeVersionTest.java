/*
 * Edits the app's package info in Robolectric, then starts the SDK with an analytic segment
 * override of 3. It checks the version getters and the runtime info JSON. The package info is set
 * before the startup provider and init run.
 */
package pellevan.bridge.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Build;
import androidx.startup.InitializationProvider;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SayKitBridgeVersionTest {

    @Test
    public void versionAndRuntimeInfoComeFromTheAppAndDevice() {
        PackageInfo app = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("pellevan.saykit");
        app.versionName = "1.4.0";
        app.setLongVersionCode(14);
        Robolectric.setupContentProvider(InitializationProvider.class, "pellevan.saykit.androidx-startup");
        SayKitBridge.initIfNeeded("{\"overrideAnalyticSegment\":3}", null);

        assertEquals("0.1.0", SayKitBridge.getSdkVersionName());
        assertEquals(0, SayKitBridge.getSdkVersionCode());
        assertEquals("1.4.0", SayKitBridge.getAppVersionOriginalName());
        // Worked value: the full name appends the segment to the version name, so 1.4.0 becomes
        // 1.4.0.3.
        assertEquals("1.4.0.3", SayKitBridge.getAppVersionFullName());
        assertEquals(14, SayKitBridge.getAppVersionCode());

        JsonObject info = JsonParser.parseString(SayKitBridge.getRuntimeInfo()).getAsJsonObject();
        assertEquals(Build.MODEL, info.get("deviceModel").getAsString());
        // deviceOs is "Android " followed by the release string.
        assertEquals("Android " + Build.VERSION.RELEASE, info.get("deviceOs").getAsString());
        assertEquals("1.4.0", info.get("version").getAsString());
        assertEquals("en", info.get("language").getAsString());
        // no advertising id service on this device: the zero id
        assertEquals("00000000-0000-0000-0000-000000000000", info.get("idfa").getAsString());
        String deviceId = info.get("idfv").getAsString();
        // idfv is 32 lowercase hex characters, and getRuntimeInfoDeviceId returns the same value.
        assertTrue(deviceId.matches("[0-9a-f]{32}"));
        assertEquals(deviceId, SayKitBridge.getRuntimeInfoDeviceId());
    }
}
