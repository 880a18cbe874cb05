/*
 * The subclass fixes ResponseEnvelope as the type argument, so Gson can read that type at runtime.
 */
package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

class ResponseEnvelopeTypeToken : TypeToken<ResponseEnvelope>()
