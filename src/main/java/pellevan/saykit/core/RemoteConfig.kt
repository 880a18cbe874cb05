/*
 * Holds ad-related settings as one mutable object. The @SerializedName annotations on the later
 * properties bind them to short JSON keys such as int_l and mediations, while the snake_case
 * properties use their own names as keys under Gson's default naming. Every property has an
 * initializer, so the class has a no-argument constructor, and a key missing from the input leaves
 * that property at its declared default. Clone builds a fresh instance and copies each property
 * into it, giving callers a snapshot whose top-level fields can be reassigned without touching the
 * source.
 */
package pellevan.saykit.core

import com.google.gson.annotations.SerializedName

/**
 * The class is internal, so only code in the same module can create or read it.
 */
internal class RemoteConfig {
    /**
     * Placement strings are declared non-null with empty-string defaults, unlike the id fields
     * further down, such as amazon_aps_app_id, which are nullable and start as null.
     */
    var banner_placement: String = ""
    var interstitial_placement: String = ""
    var rewarded_placement: String = ""
    var bidding_interstitial_placement: String = ""
    var bidding_rewarded_placement: String = ""
    var banner_disabled: Int = 0

    var banner_bg_color: String ="";
    var banner_bg_padding: Int = 0;

    var ping_events: String ="";

    var bidding_enabled: Int = 0
    // meta
    var bidding_fb_enabled: Int = 0
    var bidding_fb_app: String = ""
    var bidding_fb_interstitial: String = ""
    var bidding_fb_rewarded: String = ""
    var bidding_al_enabled: Int = 0
    var bidding_sp_enabled: Int = 0
    var track_waterfall: Int = 0
        //saymed
    var saymed_enabled: Int = 0
    var saymed_banner_id: String = ""
    var saymed_interstitial_id: String = ""
    var saymed_rewarded_id: String = ""

    //ids
    var mediation_banner_ids: List<String>? = null
    var mediation_native_ids: List<String>? = null
    var amazon_aps_enabled: Int = 0
    var amazon_aps_app_id: String? = null
    var amazon_aps_banner_slot_id: String? = null
    var amazon_aps_banner_leader_slot_id: String? = null
    var amazon_aps_inter_slot_id: String? = null
    var amazon_aps_rewarded_slot_id: String? = null

    /**
     * Several numeric settings start with non-zero defaults, for example interstitial_timeout at 3
     * and banner_refresh_timeout at 15, and those values apply whenever the key is absent from the
     * input.
     */
    var interstitial_timeout: Int = 3
    var interstitial_timeout_hidden: Int = 0;
    var interstitial_noads_hidden: Int = 0;
    /**
     * No type is written here, so Kotlin infers Int from the literal 0, matching the Int fields
     * around it.
     */
    var interstitial_autoshow_disabled = 0;

    var banner_refresh_timeout: Int = 15
    var native_refresh_timeout: Int = 30

    var smart_interstitial_delay: Int = 720
    var smart_interstitial_max_sessions: Int = 5

    var interstitial_reward_enabled: Int = 1
    var interstitial_reward_times: Int = 0;
    var interstitial_reward_timeout: Int = 5
    var iir_empty_fill: Int = 0
    var iir_second_timeout: Int = 0
    var iir_premium: Int = 0

    /**
     * Each floor is a list of Float, so a JSON array of numbers fills it, and a missing key leaves
     * it null.
     */
    var mediation_banner_floor: List<Float>? = null
    var mediation_native_floor: List<Float>? = null

    var srv_interstitial_payload: String? = null
    var srv_rewarded_payload: String? = null

    var tiktok_id: String? = null
    var tiktok_appId: String? = null
    var cross_ad_unit_ad_enabled: Int = 0

    var banner_floor_type: Int = 0
    var banner_floor_coef: Float = 1.0f
    var amed_data: Int = 0

    var interstitial_ui_enabled: Int = 1

    var sk_interstitial_popup_enabled: Int = 1
    var sk_interstitial_popup_delay: Int = 5

    var fullscreen_fetch_type: Int = 1
    var inplay_id: String? = null
    var inplay_ads_count: Int = 5
    var inplay_refresh_timeout: Int = 15

    /**
     * Each annotation string is the JSON key used for its property. Renaming the Kotlin property
     * leaves parsing unchanged, while editing the string changes which key is matched.
     */
    @SerializedName("int_l")                public var interstitialBaseLoaders: List<BaseLoader>? = null
    @SerializedName("rew_l")                public var rewardedBaseLoaders: List<BaseLoader>? = null
    @SerializedName("int_pre_bid_l")        public var interstitialPreBiddingLoader: PreBiddingLoader? = null
    @SerializedName("rew_pre_bid_l")        public var rewardedPreBiddingLoader: PreBiddingLoader? = null
    @SerializedName("int_post_bid_l")       public var interstitialPostBiddingLoader: PostBiddingLoader? = null
    @SerializedName("rew_post_bid_l")       public var rewardedPostBiddingLoader: PostBiddingLoader? = null
    @SerializedName("int_lite_l")           public var interstitialLiteLoader: LiteLoader? = null
    /**
     * placementControl is a nullable Int, so a missing key gives null rather than 0, and readers
     * can tell a value that was never sent from an explicit zero.
     */
    @SerializedName("placement_control")    public var placementControl: Int? = null

    /**
     * Unlike the other nested objects, mediation starts as a fresh RcMediationSettings instance,
     * so it holds an object even when the key is absent.
     */
    @SerializedName("mediations")
    public var mediation: RcMediationSettings = RcMediationSettings()

    @SerializedName("network_settings")
    public var networkSettings: List<NetworkSettings>? = null

    @SerializedName("offline_ad_config")
    public var offlineAdConfig: OfflineAdConfig? = null

    @SerializedName("placement_config")
    public var placementConfig: PlacementConfig? = null

    @SerializedName("banner_media_content_enabled")
    public var bannerMediaContentEnabled: Int = 1

    // Shallow copy: lists and nested config objects are shared with the source.
    fun Clone(): RemoteConfig {
        // The copy starts from the declared defaults, and each property of the class is assigned
        // below. A property added to the class must also be assigned here, or the clone gets its
        // default instead of the source value.
        val copy = RemoteConfig()
        copy.banner_placement = banner_placement
        copy.interstitial_placement = interstitial_placement
        copy.rewarded_placement = rewarded_placement
        copy.bidding_interstitial_placement = bidding_interstitial_placement
        copy.bidding_rewarded_placement = bidding_rewarded_placement
        copy.banner_disabled = banner_disabled
        copy.banner_bg_color = banner_bg_color
        copy.banner_bg_padding = banner_bg_padding
        copy.ping_events = ping_events
        copy.bidding_enabled = bidding_enabled
        //meta
        copy.bidding_fb_enabled = bidding_fb_enabled
        copy.bidding_fb_app = bidding_fb_app
        copy.bidding_fb_interstitial = bidding_fb_interstitial
        copy.bidding_fb_rewarded = bidding_fb_rewarded
        copy.bidding_al_enabled = bidding_al_enabled
        copy.bidding_sp_enabled = bidding_sp_enabled
        copy.track_waterfall = track_waterfall
        //saymed
        copy.saymed_enabled = saymed_enabled
        copy.saymed_banner_id = saymed_banner_id
        copy.saymed_interstitial_id = saymed_interstitial_id
        copy.saymed_rewarded_id = saymed_rewarded_id
        //ids
        copy.mediation_banner_ids = mediation_banner_ids
        copy.mediation_native_ids = mediation_native_ids
        //Amazon APS
        copy.amazon_aps_enabled = amazon_aps_enabled
        copy.amazon_aps_app_id = amazon_aps_app_id
        copy.amazon_aps_banner_slot_id = amazon_aps_banner_slot_id
        copy.amazon_aps_banner_leader_slot_id = amazon_aps_banner_leader_slot_id
        copy.amazon_aps_inter_slot_id = amazon_aps_inter_slot_id
        copy.amazon_aps_rewarded_slot_id = amazon_aps_rewarded_slot_id
        copy.interstitial_timeout = interstitial_timeout
        copy.interstitial_timeout_hidden = interstitial_timeout_hidden
        copy.interstitial_noads_hidden = interstitial_noads_hidden
        copy.interstitial_autoshow_disabled = interstitial_autoshow_disabled
        copy.banner_refresh_timeout = banner_refresh_timeout
        copy.native_refresh_timeout = native_refresh_timeout
        copy.smart_interstitial_delay = smart_interstitial_delay
        copy.smart_interstitial_max_sessions = smart_interstitial_max_sessions
        copy.interstitial_reward_enabled = interstitial_reward_enabled
        copy.interstitial_reward_times = interstitial_reward_times
        copy.interstitial_reward_timeout = interstitial_reward_timeout
        copy.iir_empty_fill = iir_empty_fill
        copy.iir_second_timeout = iir_second_timeout
        copy.iir_premium = iir_premium
        //Mediation Floor
        copy.mediation_banner_floor = mediation_banner_floor
        copy.mediation_native_floor = mediation_native_floor
        //SRV
        copy.srv_interstitial_payload = srv_interstitial_payload
        copy.srv_rewarded_payload = srv_rewarded_payload
        //tiktok
        copy.tiktok_id = tiktok_id
        copy.tiktok_appId = tiktok_appId
        copy.banner_floor_type = banner_floor_type
        copy.banner_floor_coef = banner_floor_coef
        copy.amed_data = amed_data

        copy.cross_ad_unit_ad_enabled = cross_ad_unit_ad_enabled

        copy.interstitial_ui_enabled = interstitial_ui_enabled
        copy.sk_interstitial_popup_enabled = sk_interstitial_popup_enabled
        copy.sk_interstitial_popup_delay = sk_interstitial_popup_delay

        copy.fullscreen_fetch_type = fullscreen_fetch_type

        copy.inplay_id = inplay_id
        copy.inplay_ads_count = inplay_ads_count
        copy.inplay_refresh_timeout = inplay_refresh_timeout

        // The same reference sharing holds for mediation and for the loader and settings objects
        // below: a change made inside one of them is visible through both the source and the copy.
        copy.mediation = mediation

        copy.interstitialBaseLoaders = interstitialBaseLoaders
        copy.rewardedBaseLoaders = rewardedBaseLoaders

        copy.interstitialPreBiddingLoader = interstitialPreBiddingLoader
        copy.rewardedPreBiddingLoader = rewardedPreBiddingLoader

        copy.interstitialPostBiddingLoader = interstitialPostBiddingLoader
        copy.rewardedPostBiddingLoader = rewardedPostBiddingLoader

        copy.interstitialLiteLoader = interstitialLiteLoader

        copy.placementControl = placementControl

        copy.placementConfig = placementConfig

        copy.bannerMediaContentEnabled = bannerMediaContentEnabled

        copy.networkSettings = networkSettings

        copy.offlineAdConfig = offlineAdConfig

        // Strings, Int and Float values need no deeper copy, because Kotlin strings are immutable
        // and numbers are values, so those fields are fully independent once this returns.
        return copy
    }
}
