/*
 * Immutable pair of two flags, fullscreen and banner, with equality, hashing and text all built
 * from both fields.
 */
package pellevan.saykit.core;

public final class Debug8Config {
    public final boolean isBannerEnabled;
    public final boolean isFullscreenEnabled;

    /**
     * Takes the fullscreen flag first, the reverse of the field declaration order, so callers must
     * pass arguments in this order.
     */
    public Debug8Config(boolean isFullscreenEnabled, boolean isBannerEnabled) {
        this.isFullscreenEnabled = isFullscreenEnabled;
        this.isBannerEnabled = isBannerEnabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Debug8Config)) {
            return false;
        }
        Debug8Config debug8Config = (Debug8Config) obj;
        return this.isFullscreenEnabled == debug8Config.isFullscreenEnabled && this.isBannerEnabled == debug8Config.isBannerEnabled;
    }

    public final int hashCode() {
        // Computes 31 * hash(fullscreen) + hash(banner), so configs that are equal also share a
        // hash.
        return Boolean.hashCode(this.isBannerEnabled) + (Boolean.hashCode(this.isFullscreenEnabled) * 31);
    }

    public final String toString() {
        return "Debug8Config(isFullscreenEnabled=" + this.isFullscreenEnabled + ", isBannerEnabled=" + this.isBannerEnabled + ")";
    }
}
