/*
 * Offers a static helper that turns a localization key into display text through the given
 * Localizer.
 */
package pellevan.saykit.core;

import kotlin.NoWhenBranchMatchedException;

import pellevan.saykit.SayKitLocalization;

public interface Localizer {
    // Resolves the key to display text; a missing translation yields the key itself.
    static String localize(Localizer localizer, String key) {
        // The cast requires a LocalizationManager, and any other implementation throws
        // ClassCastException. Only the key is passed; the other five arguments are null.
        SayKitLocalization localization = ((LocalizationManager) localizer).getLocalization(key, null, null, null, null, null);
        if (localization instanceof SayKitLocalization.Default) {
            return ((SayKitLocalization.Default) localization).getText();
        }
        if (localization instanceof SayKitLocalization.NotFound) {
            return ((SayKitLocalization.NotFound) localization).getKey();
        }
        // A null result or an unlisted subtype throws NoWhenBranchMatchedException.
        if (!(localization instanceof SayKitLocalization.Translated)) {
            throw new NoWhenBranchMatchedException();
        }
        return ((SayKitLocalization.Translated) localization).getText();
    }
}
