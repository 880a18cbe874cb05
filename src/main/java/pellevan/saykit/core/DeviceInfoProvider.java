/*
 * Supplies the logger, analytics and device-id manager an implementer needs.
 */
package pellevan.saykit.core;

import pellevan.shared.manager.DeviceIdManager;

public interface DeviceInfoProvider {
    Logger getLogger();

    Analytics getAnalytics();

    DeviceIdManager getDeviceIdManager();
}
