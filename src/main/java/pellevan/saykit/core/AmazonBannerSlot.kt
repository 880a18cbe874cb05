package pellevan.saykit.core

/**
 * Amazon's banner slot that base loads bid through: its size and slot id. Amazon's SDK is not part
 * of this build, so no bid is made and the loads go without one.
 */
class AmazonBannerSlot(val width: Int, val height: Int, val slotId: String)
