/*
 * The subclass fixes ProductOffer as the type argument, so Gson can read that type at runtime.
 */
package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

internal class ConfigTypeToken : TypeToken<ProductOffer>()
