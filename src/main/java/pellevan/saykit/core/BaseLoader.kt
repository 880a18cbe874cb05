package pellevan.saykit.core

import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter

/**
 * One loader of an ad type's base waterfall (the config's int_l and rew_l lists), with its settings
 * as the server sends them. Two are equal when their settings are.
 */
@JsonAdapter(LoaderJsonAdapter::class)
data class BaseLoader(val settings: JsonObject) : AbstractBase()
