/*
 * Gson type token that captures AttributionData2 as a reflective Type.
 */
package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

internal class OfferTypeToken : TypeToken<AttributionData2>()
