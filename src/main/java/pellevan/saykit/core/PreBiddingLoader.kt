package pellevan.saykit.core

import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter

/**
 * The pre-bidding loader of an ad type (int_pre_bid_l, rew_pre_bid_l), with its settings as the
 * server sends them. Two are equal when their settings are.
 */
@JsonAdapter(LoaderJsonAdapter::class)
data class PreBiddingLoader(val settings: JsonObject) : AbstractBase()
