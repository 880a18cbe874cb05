/*
 * The interface and its companion InForce, the one implementation here. InForce also answers
 * RemoteConfigStore's questions about banner sizes.
 */
package pellevan.saykit.core

import pellevan.shared.util.isTablet

/** The remote config in force. */
internal interface RuntimeConfigProvider {
    val config: SessionConfig

    /** RemoteConfigManager's config, with the banner's sizes on this device. */
    companion object InForce : RuntimeConfigProvider, RemoteConfigStore {
        /**
         * Read on each access, so callers always see RemoteConfigManager's latest config and
         * nothing is cached here.
         */
        override val config: SessionConfig get() = RemoteConfigManager.config

        /** The config sets no banner size of its own: the layout's. */
        override fun getFloorFor(placement: BannerLayout): BannerLayout = placement

        /** A mediation's banners take the size of this device's layout. */
        override fun settingsFor(network: MediationType): BannerLayout =
            if (AppDependencies.application.value.isTablet) BannerLayout.Leader else BannerLayout.Banner
    }
}
