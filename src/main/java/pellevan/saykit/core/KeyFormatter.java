/*
 * Builds keys such as nc_X_cap from an ad type code X and key cap.
 */
package pellevan.saykit.core;

public abstract class KeyFormatter {

    public static final String formatKey(FullscreenAdType adType, String key) {
        return "nc_" + adType.code + "_" + key;
    }
}
