/*
 * Exposes one getter that returns the shared platform's SystemInfo.
 */
package pellevan.saykit.core;

import pellevan.shared.platform.SystemInfo;

public interface SystemInfoProvider {
    SystemInfo getSystemInfo();
}
