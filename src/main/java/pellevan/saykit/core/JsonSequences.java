/*
 * Converts a sequence into a Gson JSON array in iteration order, keeping JSON elements as they are
 * and wrapping strings, numbers and booleans as primitives.
 */
package pellevan.saykit.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.Iterator;

import kotlin.jvm.internal.Reflection;
import kotlin.sequences.Sequence;

public abstract class JsonSequences {
    public static final JsonArray toJsonArray(final Sequence<?> sequence) {
        final JsonArray jsonArray = new JsonArray();
        // The sequence is iterated exactly once, so a one-shot sequence is consumed by this call.
        final Iterator<?> iterator = sequence.iterator();
        while (iterator.hasNext()) {
            final Object o = iterator.next();
            final JsonElement jsonElement;
            if (o instanceof JsonElement) {
                jsonElement = (JsonElement) o;
            } else if (o instanceof String) {
                jsonElement = new JsonPrimitive((String) o);
            } else if (o instanceof Number) {
                jsonElement = new JsonPrimitive((Number) o);
            } else {
                if (!(o instanceof Boolean)) {
                    // Any other value, null included, aborts the whole conversion; the message
                    // names the value's class, or shows null for a null element.
                    throw new IllegalArgumentException("Unsupported type: "
                            + (o != null ? Reflection.getOrCreateKotlinClass(o.getClass()).getSimpleName() : null));
                }
                jsonElement = new JsonPrimitive((Boolean) o);
            }
            jsonArray.add(jsonElement);
        }
        return jsonArray;
    }
}
