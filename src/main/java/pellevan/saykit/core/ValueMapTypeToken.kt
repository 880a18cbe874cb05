/*
 * Gives Gson the full generic type Map<String, Switchable> at runtime.
 */
package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

internal class ValueMapTypeToken : TypeToken<Map<String, Switchable>>()
