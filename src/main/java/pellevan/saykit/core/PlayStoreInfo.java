/*
 * Asks the package manager which package installed this app, through the deprecated lookup that
 * takes a package name. The answer is read anew on every call.
 */
package pellevan.saykit.core;

import android.content.Context;

/**
 * The store the app was installed from, by its installer package; null when the system knows
 * none (an install from a file or a debugger).
 */
public final class PlayStoreInfo implements Flag {
    private final Context context;

    public PlayStoreInfo(Context context) {
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    public final String getStoreName() {
        return this.context.getPackageManager().getInstallerPackageName(this.context.getPackageName());
    }
}
