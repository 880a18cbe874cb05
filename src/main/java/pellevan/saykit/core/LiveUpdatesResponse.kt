/*
 * Models a live-updates server response that Gson fills by the SerializedName keys, so JSON keys
 * such as pstr or int_l differ from the Kotlin names. Every top-level section has a default, so a
 * missing section gives an empty command list or null instead of a failure. Most nested values are
 * nullable, which leaves callers to decide what a missing value means. The AdConfig timer getters
 * add a range check on top of that.
 */
package pellevan.saykit.core

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * Gson uses; the defaults therefore hold for keys absent from the JSON.
 */
data class LiveUpdatesResponse (
    @SerializedName("commands")
    val commands: List<Command> = emptyList(),
    @SerializedName("ad_config")
    val adConfig: AdConfig? = null,
    @SerializedName("ads_settings")
    val adsSettings: AdsSettings? = null,
    @SerializedName("config")
    val config: Config? = null,
    @SerializedName("payments")
    val payments: Payments? = null,
) {
    /**
     * Absent numbers read as 0 and absent strings as empty, so an omitted field looks the same as
     * a sent zero or blank value.
     */
    data class Command (
        @SerializedName("pfloat")
        val floatValue: Float = 0f,
        @SerializedName("pint")
        val intValue: Int = 0,
        @SerializedName("hash")
        val hash: String = "",
        @SerializedName("kind")
        val type: String = "",
        @SerializedName("pstr")
        val name: String = "",
    ) {
        /**
         * The labels follow the JSON meaning rather than the property names: type prints as kind
         * and name prints as string.
         */
        override fun toString(): String =
            "Command(float=$floatValue, int=$intValue, hash=$hash, kind=$type, string=$name)"
    }

    data class AdConfig (
        @SerializedName("timers")
        val timers: List<Int>? = null,
        @SerializedName("interstitial_reward_replace")
        val interstitialRewardReplace: Int? = null,
        @SerializedName("banner_floor_coef")
        val bannerFloorCoefficient: Float? = null,
        @SerializedName("pre_bidding_delay")
        val preBiddingDelay: Float? = null,
        @SerializedName("int_post_bid_try")
        val interstitialPostBiddingTry: Int? = null,
        @SerializedName("rew_post_bid_try")
        val rewardedPostBiddingTry: Int? = null,
    ) {
        /**
         * Each timer getter reads the list entry at its index (0 to 3) and yields null when the
         * list is absent, too short or the value is negative; for example, timers [5, -1] gives
         * firstTimer 5, secondTimer null and thirdTimer null.
         */
        val firstTimer: Int?
            get() = timers?.getOrNull(0)?.takeIf { it >= 0 }
        val secondTimer: Int?
            get() = timers?.getOrNull(1)?.takeIf { it >= 0 }
        val thirdTimer: Int?
            get() = timers?.getOrNull(2)?.takeIf { it >= 0 }
        val fourthTimer: Int?
            get() = timers?.getOrNull(3)?.takeIf { it >= 0 }
    }

    /**
     * A plain class rather than a data class, so equality is by reference; the two payload
     * properties are var and can be replaced after parsing, unlike the lists and loaders.
     */
    class AdsSettings (
        @SerializedName("srv_interstitial_payload")
        var interstitialPayload: String? = null,
        @SerializedName("srv_rewarded_payload")
        var rewardedPayload: String? = null,
        @SerializedName("banner_floor")
        val bannerFloors: List<Float>? = null,
        @SerializedName("native_floor")
        val nativeFloors: List<Float>? = null,
        @SerializedName("int_l")
        val interstitialBaseLoaders: List<BaseLoader>? = null,
        @SerializedName("rew_l")
        val rewardedBaseLoaders: List<BaseLoader>? = null,
        @SerializedName("int_pre_bid_l")
        val interstitialPreBiddingLoader: PreBiddingLoader? = null,
        @SerializedName("rew_pre_bid_l")
        val rewardedPreBiddingLoader: PreBiddingLoader? = null,
        @SerializedName("int_post_bid_l")
        val interstitialPostBiddingLoader: PostBiddingLoader? = null,
        @SerializedName("rew_post_bid_l")
        val rewardedPostBiddingLoader: PostBiddingLoader? = null,
        @SerializedName("int_lite_l")
        val interstitialLiteLoader: LiteLoader? = null,
        @SerializedName("network_settings")
        val networkSettings: List<NetworkSettings>? = null,
        @SerializedName("int_fetch")
        val interstitialFetchIds: List<String>? = null,
        @SerializedName("rew_fetch")
        val rewardedFetchIds: List<String>? = null,
    ) {
        /** Placement control (1 on) and the placement config for the skip rules; null keeps what is in force. */
        @SerializedName("placement_control")
        internal var placementControl: Int? = null
        @SerializedName("placement_config")
        internal var placementConfig: PlacementConfig? = null
    }

    /**
     * An absent "enabled" or "timer" key falls back to TRUE_FLAG and SerializableDuration.DEFAULT
     * rather than null.
     */
    data class Config (
        @SerializedName("enabled")
        val enabled: BooleanFlag = BooleanFlag.TRUE_FLAG,
        @SerializedName("timer")
        val timer: SerializableDuration = SerializableDuration.DEFAULT,
        @SerializedName("settings")
        val settings: ConfigSettings? = null,
        @SerializedName("srv_ctx")
        val serverContext: String? = null,
    )

    class Payments (
        @SerializedName("has_noncofirmed_iaps")
        val hasNotConfirmedSayPayPurchases: Boolean,
    )
}
