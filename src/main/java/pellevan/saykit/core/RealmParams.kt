/*
 * Reads and writes go straight through to the Analytics object. Nothing is cached here, so a set
 * is seen by the next read of extraOne or extraTwo.
 */
package pellevan.saykit.core

import pellevan.shared.util.trimOrNullIfBlank

/**
 * The game's realm: its master id and progress id, kept with the analytics state. Events carry
 * them as master_id and progress_id, ad reports as their two extra fields.
 */
class RealmParams(private val analytics: Analytics) {
    val extraOne: String? get() = analytics.masterId

    val extraTwo: String? get() = analytics.progressId

    /** Blank ids are kept as null. */
    fun set(masterId: String, progressId: String) {
        analytics.masterId = masterId.trimOrNullIfBlank()
        analytics.progressId = progressId.trimOrNullIfBlank()
    }
}
