/*
 * Derives preference file names from the app's package name: package a.b gives a.b_preferences and
 * a.b.v2.playerprefs. The log tag is fixed to SayKit.
 */
package pellevan.saykit.core;


public final class PreferenceNames implements PreferenceProvider {
    public final String logTag;
    public final String playerPrefsName;
    public final String preferencesName;

    public PreferenceNames(AdServicesProvider adServicesProvider) {
        this.preferencesName = adServicesProvider.appInfoLazy.getValue().getPackageName() + "_preferences";
        this.logTag = "SayKit";
        this.playerPrefsName = adServicesProvider.appInfoLazy.getValue().getPackageName() + ".v2.playerprefs";
    }
}
