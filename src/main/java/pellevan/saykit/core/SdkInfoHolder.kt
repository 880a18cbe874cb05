/*
 * Fixed values that nothing here computes; getAppKey is the only member that implements
 * ModuleInfo.
 */
package pellevan.saykit.core

/**
 * The SDK's own version: nativeVersion names this Android library, code is Constants.version.
 */
class SdkInfoHolder : ModuleInfo {
    val nativeVersion: String = "0.1.0"

    val code: Int = Constants.version

    /** The engine's version and the app's key: the engine tells the SDK neither, so "-". */
    val unityVersion: String = "-"

    override fun getAppKey(): String = "-"
}
