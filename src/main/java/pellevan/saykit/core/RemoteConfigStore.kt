package pellevan.saykit.core

/** The banner's sizes as the config gives them. */
internal interface RemoteConfigStore {
    /** The size a banner of this layout takes. */
    fun getFloorFor(placement: BannerLayout): BannerLayout

    /** The size of the banners the mediation's units load. */
    fun settingsFor(network: MediationType): BannerLayout
}
