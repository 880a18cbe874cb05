/*
 * Reports the size of the player-prefs XML file as an analytics event. trackSize builds the file
 * path from the shared-prefs directory and the configured prefs name plus ".xml". logFileSize then
 * logs the path and length and sends an sk_player_prefs event. The prefs config, logger, event
 * sender and directory all come from the provider.
 */
package pellevan.saykit.core;

import java.io.File;

public final class PlayerPrefsTracker implements PlayerPrefsTrackerApi, PlayerPrefsComponents {

    public final PlayerPrefsComponents delegate;

    @Override
    public PreferenceNames getPrefsConfig() {
        return delegate.getPrefsConfig();
    }

    @Override
    public Logger getLogger() {
        return delegate.getLogger();
    }

    @Override
    public EventLogger getEventSender() {
        return delegate.getEventSender();
    }

    public PlayerPrefsTracker(AdServicesProvider provider) {
        this.delegate = provider;
    }

    public void trackSize() {
        getLogger().debug("[PlayerPrefs][trackSize]");
        File file = new File(getSharedPrefsDirectory().getDirectory().getValue(),
                getPrefsConfig().playerPrefsName + ".xml");
        // A missing file is reported as length 0 instead of being skipped.
        logFileSize(file, file.exists() ? file.length() : 0);
    }

    @Override
    public SharedPrefsDirectory getSharedPrefsDirectory() {
        return delegate.getSharedPrefsDirectory();
    }

    public void logFileSize(File file, long j) {
        getLogger().debug("[PlayerPrefs][track] file=" + file + ", length=" + j);
        // The size is sent in whole kibibytes, truncated: 2047 bytes gives 1, and 1023 bytes gives
        // 0.
        getEventSender().track("sk_player_prefs", (int) (j / 1024), 0, 0, null, null, null);
    }
}
