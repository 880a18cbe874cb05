package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

// Carries the generic list type for Gson.
internal class ProductListTypeToken : TypeToken<List<RemoteConfigGroup?>?>()
