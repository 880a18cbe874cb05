/*
 * Serializes loader objects by round-tripping their raw JSON. Reading builds the type through its
 * constructor that takes a JsonObject, and writing emits the JsonObject that getSettings returns.
 */
package pellevan.saykit.core

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads an ad-unit loader from its JSON object and writes it back. Each loader kind has keys of
 * its own, so the object is kept whole in the loader's settings.
 */
class LoaderJsonAdapter : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        // Looked up by reflection on every create call. A type without a public JsonObject
        // constructor or a public getSettings method makes create throw NoSuchMethodException
        // rather than return null.
        val constructor = type.rawType.getConstructor(JsonObject::class.java)
        val getter = type.rawType.getMethod("getSettings")
        val elements = gson.getAdapter(JsonElement::class.java)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) = elements.write(out, getter.invoke(value) as JsonObject)

            @Suppress("UNCHECKED_CAST")
            override fun read(reader: JsonReader): T = constructor.newInstance(elements.read(reader).asJsonObject) as T
        }.nullSafe()
    }
}
