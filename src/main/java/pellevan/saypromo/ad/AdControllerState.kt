/*
 * Each stage keeps only the data it needs, so what the code can reach depends on the stage. The
 * load callback exists only in Loading, the show callback only in Displayed, and the ad data is
 * certain only from Loaded onward.
 */
package pellevan.saypromo.ad

import pellevan.saypromo.SayPromoAdLoadCallback
import pellevan.saypromo.SayPromoAdShowCallback
import pellevan.saypromo.model.data.AdData
import pellevan.saypromo.model.data.AdParamsData

/** Empty → Loading → Loaded → Displayed → Destroyed; a failure or destroy goes to Destroyed. */
sealed class AdControllerState {
    /**
     * Holds only ids and an optional bid, because the params object is first made in Loading.
     */
    class Empty(val resourceId: String, val placeId: String, val bidResponse: String?) : AdControllerState()

    class Loading(
        val adParamsData: AdParamsData,
        val sayPromoAdLoadCallback: SayPromoAdLoadCallback,
        val adData: AdData?,
    ) : AdControllerState()

    class Loaded(val adData: AdData, val adParamsData: AdParamsData) : AdControllerState()

    class Displayed(
        val adData: AdData,
        val adParamsData: AdParamsData,
        val sayPromoAdShowCallback: SayPromoAdShowCallback,
    ) : AdControllerState()

    class Destroyed(val adParamsData: AdParamsData) : AdControllerState()
}
