/*
 * Keeps the constructor's values fixed; only the two floor lists are mutable, and they start null,
 * so a reader must allow for no floors yet.
 */
package pellevan.saykit.core

/**
 * The mediation settings in force for banners: the mediation that serves them, the BidMachine
 * ad units, the Amazon slot, the banner's size on this device and the price floors, which live
 * updates may replace.
 */
internal class BannerConfig(
    val mediationType: MediationType?,
    val bidMachineBanner: List<String>?,
    val bidMachineNative: List<String>?,
    val amazonApsSlotId: String?,
    val placement: BannerLayout?,
) {
    var bannerFloors: List<Float>? = null
    var nativeFloors: List<Float>? = null
}
