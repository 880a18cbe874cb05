/*
 * Writes deviceId, after trimOrNullIfBlank, to SayKit's experimentDeviceId.
 */
package pellevan.saykit.core

import pellevan.saykit.SayKit
import pellevan.shared.util.trimOrNullIfBlank

internal class SetExperimentDeviceIdJob(val deviceId: String) {
    fun run() {
        SayKit.experimentDeviceId.write(deviceId.trimOrNullIfBlank)
    }
}
