/*
 * Gson adapter that stores a BooleanFlag as the number 1 or 0 instead of a JSON boolean.
 */
package pellevan.saykit.core;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class FlagJsonAdapter implements JsonDeserializer, JsonSerializer {
    @Override
    public final Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // Only exactly 1 reads as TRUE_FLAG, and values such as 0, 2 or -1 all read as FALSE_FLAG.
        // An object, array or null element makes getAsJsonPrimitive throw.
        if (jsonElement.getAsJsonPrimitive().getAsInt() == 1) {
            return BooleanFlag.TRUE_FLAG;
        }
        return BooleanFlag.FALSE_FLAG;
    }

    @Override
    public final JsonElement serialize(Object obj, Type type, JsonSerializationContext jsonSerializationContext) {
        // The flag is written as a number so that deserialize, which reads only 1 as true,
        // restores the same flag.
        if (((BooleanFlag) obj).value) {
            return new JsonPrimitive((Number) 1);
        }
        return new JsonPrimitive((Number) 0);
    }
}
