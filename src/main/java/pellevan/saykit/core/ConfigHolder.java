/*
 * Holds a mutable SayKitConfig, starting from a freshly constructed default instance.
 */
package pellevan.saykit.core;

import pellevan.saykit.SayKitConfig;

public final class ConfigHolder implements LocalConfig {
    public SayKitConfig config = new SayKitConfig();
}
