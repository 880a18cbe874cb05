package pellevan.saykit.core

import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter

/**
 * The lite loader of interstitials (int_lite_l), with its settings as the server sends them. Two
 * are equal when their settings are.
 */
@JsonAdapter(LoaderJsonAdapter::class)
data class LiteLoader(val settings: JsonObject) : AbstractBase()
