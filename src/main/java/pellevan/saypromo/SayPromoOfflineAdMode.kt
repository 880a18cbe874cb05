/*
 * Chooses which cached creatives SayPromoOffline syncs, checks and shows.
 */
package pellevan.saypromo

/** Which offline creatives are kept and shown: plain ones, or ones with buttons. */
enum class SayPromoOfflineAdMode {
    Simple,
    Interactive,
}
