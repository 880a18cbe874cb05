/*
 * Captures ResponseData as a Gson type token for generic deserialization.
 */
package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

internal class ResponseTypeToken2 : TypeToken<ResponseData>()
