/*
 * Looks a package up in the PackageManager and turns its version name and long version code into
 * an AppVersion; a missing package gives an empty AppVersion instead of an exception.
 */
package pellevan.saykit.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

/**
 * Reads the installed version of a package from the PackageManager.
 */
public final class AppVersionProvider {
    public final AppInfoProvider appInfoReader;
    private final Context context;

    public AppVersionProvider(AdServicesProvider provider) {
        this.appInfoReader = provider;
        this.context = provider.getContext();
    }

    public AppVersion getAppVersion(String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            // A null version name becomes an empty string; the long version code, e.g. 42, becomes
            // the text "42".
            return new AppVersion(info.versionName != null ? info.versionName : "", String.valueOf(PackageInfoCompat.getLongVersionCode(info)));
        } catch (PackageManager.NameNotFoundException e) {
            return new AppVersion("", "");
        }
    }
}
