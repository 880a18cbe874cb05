/*
 * Holds one remote config group as read by Gson, with SerializedName giving each field's JSON key.
 * The timers property gathers the four skip durations.
 */
package pellevan.saykit.core

import com.google.gson.annotations.SerializedName

internal data class RemoteConfigGroup(
    @SerializedName("group")
    val group: String? = null,
    @SerializedName("smart")
    val smartEnabled: BooleanFlag = BooleanFlag.TRUE_FLAG,
    @SerializedName("show_popup")
    val popupType: SessionMarker = NoOpSink(),
    @SerializedName("skip_after_first_app_start")
    val skipAfterFirstAppStart: SerializableDuration = SerializableDuration.DEFAULT,
    @SerializedName("skip_after_interstitial")
    val skipAfterInterstitial: SerializableDuration = SerializableDuration.DEFAULT,
    @SerializedName("skip_after_rewarded")
    val skipAfterRewarded: SerializableDuration = SerializableDuration.DEFAULT,
    @SerializedName("skip_after_start")
    val skipAfterStart: SerializableDuration = SerializableDuration.DEFAULT,
) {
    /**
     * The list is rebuilt on each read, in the order first app start, interstitial, rewarded,
     * start. With no constructor arguments, all four entries are SerializableDuration.DEFAULT.
     */
    val timers: List<SerializableDuration>
        get() = listOf(
            skipAfterFirstAppStart,
            skipAfterInterstitial,
            skipAfterRewarded,
            skipAfterStart,
        )
}
