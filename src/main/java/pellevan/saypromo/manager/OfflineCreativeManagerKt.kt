/*
 * Maps an offline ad mode to the creative type string and exposes a factory that builds an
 * OfflineCreativeManagerImpl.
 */
package pellevan.saypromo.manager

import pellevan.saypromo.SayPromoOfflineAdMode

/**
 * The returned string is the creative type key that offline creatives are listed and cleared by.
 */
internal fun SayPromoOfflineAdMode.toCreativeType(): String = when (this) {
    SayPromoOfflineAdMode.Simple -> "empty"
    SayPromoOfflineAdMode.Interactive -> "buttons"
}

public fun OfflineCreativeManager(dependencies: OfflineCreativeManager.Dependencies): OfflineCreativeManager =
    OfflineCreativeManagerImpl(dependencies)
