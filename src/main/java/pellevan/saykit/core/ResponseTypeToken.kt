/*
 * The subclass keeps the ResponseModel type for Gson despite type erasure.
 */
package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

internal class ResponseTypeToken : TypeToken<ResponseModel>()
