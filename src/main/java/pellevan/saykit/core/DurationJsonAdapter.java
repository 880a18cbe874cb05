/*
 * Gson adapter that writes a Kotlin Duration as a JSON number of milliseconds and reads it back.
 * Durations arrive and leave as boxed objects, so the adapter unboxes before writing and boxes
 * after parsing.
 */
package pellevan.saykit.core;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class DurationJsonAdapter implements JsonDeserializer, JsonSerializer {

    @Override
    public final Object deserialize(final JsonElement jsonElement, final Type type,
            final JsonDeserializationContext jsonDeserializationContext) {
        // A non-primitive or non-numeric element makes getAsJsonPrimitive or getAsLong throw, and
        // the exception reaches the caller.
        return DurationJvm.box(DurationKt.toDuration(jsonElement.getAsJsonPrimitive().getAsLong(), DurationUnit.MILLISECONDS));
    }

    @Override
    public final JsonElement serialize(Object src, Type typeOfSrc,
            JsonSerializationContext context) {
        // The number written is what DurationJvm.getInWholeMilliseconds returns for the unboxed
        // value.
        return new JsonPrimitive(Long.valueOf(DurationJvm.getInWholeMilliseconds(DurationJvm.unbox(src))));
    }
}
