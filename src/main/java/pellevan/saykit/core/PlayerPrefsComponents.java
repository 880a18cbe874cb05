/*
 * What the player-prefs code needs: the prefs names, logging, event sending and the folder.
 */
package pellevan.saykit.core;

public interface PlayerPrefsComponents {
    PreferenceNames getPrefsConfig();

    Logger getLogger();

    EventLogger getEventSender();

    /** The folder the app's preference files are in. */
    SharedPrefsDirectory getSharedPrefsDirectory();
}
