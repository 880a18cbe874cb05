/*
 * Callers synchronize on lock themselves; the class itself does no locking.
 */
package pellevan.saykit.core

/** The banner floor coefficient a live update put in force, read and written under lock; null while none did. */
class BannerFloorOverrides {
    val lock = Any()
    var floorCoef: Float? = null
}
