package pellevan.saykit.core

import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter

/**
 * The post-bidding loader of an ad type (int_post_bid_l, rew_post_bid_l), with its settings as the
 * server sends them. Two are equal when their settings are.
 */
@JsonAdapter(LoaderJsonAdapter::class)
data class PostBiddingLoader(val settings: JsonObject) : AbstractBase()
