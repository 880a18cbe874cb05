/*
 * Pairs two strings that AppVersionProvider fills; both are empty when the package is not
 * installed.
 */
package pellevan.saykit.core;

/**
 * An installed version of a package: key is its version name, value its version code.
 */
public final class AppVersion {
    public final String key;
    public final String value;

    public AppVersion(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
