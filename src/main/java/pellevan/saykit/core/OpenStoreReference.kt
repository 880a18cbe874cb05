/*
 * Function object that passes a store link to the offerwall activity's openStore.
 */
package pellevan.saykit.core

import pellevan.saykit.feature.offerwall.OfferwallActivity

internal class OpenStoreReference(
    private val activity: OfferwallActivity,
) : (String) -> Unit {
    override fun invoke(link: String) {
        activity.openStore(link)
    }
}
