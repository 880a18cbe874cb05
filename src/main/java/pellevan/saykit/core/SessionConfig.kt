package pellevan.saykit.core

/**
 * The remote config in force for this app version, as the server sends it: the ad settings, the
 * runtime switches, the app settings, the ad groups and the debug options. A key the JSON omits
 * keeps its default here, so an empty object gives the defaults.
 */
internal class SessionConfig(
    val ads_settings: RemoteConfig = RemoteConfig(),
    val runtime: RuntimeConfig = RuntimeConfig(),
    val settings: AppSettingsConfig = AppSettingsConfig(),
    val ads_groups: List<RemoteConfigGroup>? = null,
    val ads_places: List<AdsPlace>? = null,
    val debug: DebugConfig = DebugConfig(),
) {
    /** The config's ad places (the debug menu's ads pages). */
    fun ads(): List<AdsPlace> = ads_places.orEmpty()

    /** The ad group of that name, or null when there is none. */
    fun findAdsGroup(name: String?): RemoteConfigGroup? = ads_groups?.firstOrNull { it.group == name }

    /** The ads group named "default", which places without a name use. */
    fun findDefaultAdsGroup(): RemoteConfigGroup? = findAdsGroup("default")

    /** The ad place of that placement name, or null when the config does not list it. */
    fun findAdsPlace(place: String): AdsPlace? = ads_places?.firstOrNull { it.placement == place }
}
