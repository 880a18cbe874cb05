/*
 * Keeps one lazily created DeviceInfo that describes the host model and the SDK version. The
 * constructor hands a host-name lookup to Threads.runOnBackgroundThread. Its callback splits the
 * name into a non-digit prefix and a "major,minor" pair, then loads the version from the
 * version.properties classpath resource. Until that callback has run, model() gives "unknown0,0"
 * and version() gives null. locale and timezone read the JVM defaults on every call.
 */
package com.belrivia.atom.sdk;

import com.belrivia.atom.sdk.utils.Threads;
import com.belrivia.atom.sdk.utils.fi.AtomConsumer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.Locale;
import java.util.Objects;
import java.util.Properties;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceInfo {
    private static final String UNKNOWN = "unknown";

    private static DeviceInfo instance;

    private String device;
    private int major;
    private int minor;
    private String version;

    private DeviceInfo () {
        device = UNKNOWN;
        major = 0;
        minor = 0;

        readModel(output -> {
            String modelName = output;
            // The pattern matches from the start up to the first digit, and it may match empty.
            // "pixel7,2x" gives "pixel", while "7abc" gives "" instead of keeping "unknown".
            Matcher deviceMatcher = Pattern.compile("[^0-9]*").matcher(modelName);
            if (deviceMatcher.find()) {
                device = deviceMatcher.group();
            }

            // Takes the first digits-comma-digits run. "pixel7,2x" gives major 7 and minor 2, and
            // a name with no such run keeps 0,0. The match always holds exactly one comma, so
            // split yields two parts. A digit run beyond int range makes parseInt throw.
            Matcher majorMinorMatcher = Pattern.compile("[0-9]+,[0-9]+").matcher(modelName);
            if (majorMinorMatcher.find()) {
                String[] p = majorMinorMatcher.group().split(",");
                major = p.length > 0 ? Integer.parseInt(p[0]) : 0;
                minor = p.length > 1 ? Integer.parseInt(p[1]) : 0;
            }

            // The version is filled in only here, after parsing, so it also waits on the lookup.
            version = getVersionFromProperties();
        });
    }

    private String getVersionFromProperties() {
        try {
            Properties properties = new Properties();
            // A missing resource returns a null stream, which falls through to "unknown".
            InputStream inputStream = Objects.requireNonNull(getClass().getClassLoader()).getResourceAsStream("version.properties");
            if (inputStream != null) {
                properties.load(inputStream);
                // A file that lacks the version.info key also yields "unknown".
                return properties.getProperty("version.info", "unknown");
            }
        } catch (IOException e) {
            AtomLogger.errorLog("DeviceInfo", "Failed to load  version Info. Error: " + e.getMessage());
        }
        return UNKNOWN;
    }

    /**
     * Synchronizing the getter means concurrent first calls still create just one instance.
     */
    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    private void readModel (AtomConsumer<String> callback) {
        Threads.runOnBackgroundThread(() -> {
            try {
                InetAddress localHost = InetAddress.getLocalHost();
                if (callback != null) {
                    callback.accept(localHost.getHostName());
                }
            } catch (Exception e) {
                AtomLogger.errorLog("DeviceInfo", "Failed to get local host. Error: " + e.getMessage());
                if (callback != null) {
                    callback.accept(UNKNOWN);
                }
            }
        });
    }

    public String locale() {
        // Lowercases the whole locale string, for example "en_US" to "en_us".
        return Locale.getDefault().toString().toLowerCase();
    }

    public String timezone() {
        String timezone = TimeZone.getDefault().getID();
        // Lowercases the zone ID, for example "Europe/Berlin" to "europe/berlin".
        return timezone != null ? timezone.toLowerCase() : null;
    }

    public String model() {
        // Rebuilt from the parsed parts, so trailing text is dropped: host "pixel7,2x" reports
        // "pixel7,2".
        return device + major + "," + minor;
    }

    public String version() {
        return version;
    }
}
