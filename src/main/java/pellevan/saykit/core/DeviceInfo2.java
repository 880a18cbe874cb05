/*
 * Builds a device label and an OS name from the SystemInfo held by the ad services provider.
 */
package pellevan.saykit.core;

import kotlin.text.StringsKt;

import pellevan.shared.platform.SystemInfo;

public final class DeviceInfo2 implements Placeholder3 {
    public final String deviceName;
    public final String osName;

    public DeviceInfo2(AdServicesProvider adServicesProvider) {
        SystemInfo.Device device = ((SystemInfo) adServicesProvider.systemInfo.getValue()).getDevice();
        // Trimming handles an empty part: an empty manufacturer with model "Pixel 8" gives " Pixel
        // 8", which trims to "Pixel 8".
        this.deviceName = StringsKt.trim((CharSequence) (device.getManufacturer() + " " + device.getModel())).toString();
        this.osName = device.getOs();
    }
}
