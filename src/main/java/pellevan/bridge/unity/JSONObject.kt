/*
 * Kotlin's Int, Long, Double and Boolean checks match the boxed Java types that opt returns. A
 * Float or BigDecimal value, which an object built in code can hold, falls to the null-string
 * branch. Keys are copied in the order keys() gives them.
 */
package pellevan.bridge.unity

import android.os.Bundle
import org.json.JSONObject

/**
 * Copies the object's top-level keys into a Bundle. Any value other than String, Int, Long,
 * Double or Boolean, including JSON null and nested objects or arrays, is stored as a null string
 * under its key.
 */
fun JSONObject.toBundle(): Bundle {
    val bundle = Bundle()
    for (key in keys()) {
        when (val value = opt(key)) {
            is String -> bundle.putString(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Double -> bundle.putDouble(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            else -> bundle.putString(key, null)
        }
    }
    return bundle
}
