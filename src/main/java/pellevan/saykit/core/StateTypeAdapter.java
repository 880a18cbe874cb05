/*
 * Converts session markers to and from a single JSON integer for Gson: 0 initial, 1 started, 2
 * active, 3 paused, 4 ended.
 */
package pellevan.saykit.core;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import kotlin.NoWhenBranchMatchedException;

public final class StateTypeAdapter implements JsonDeserializer, JsonSerializer {

    @Override
    public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        // Any other number, such as 7 or -1, decodes as an initial marker instead of failing.
        switch (element.getAsInt()) {
            case 0: {
                return new InitialSessionMarker();
            }
            case 1: {
                return new StartedSessionMarker();
            }
            case 2: {
                return new ActiveSessionMarker();
            }
            case 3: {
                return new PausedSessionMarker();
            }
            case 4: {
                return new EndedSessionMarker();
            }
            default: {
                return new InitialSessionMarker();
            }
        }
    }

    @Override
    public JsonElement serialize(Object session, Type type, JsonSerializationContext context) {
        // The object must be a SessionMarker; a subtype outside these five throws
        // NoWhenBranchMatchedException. The codes mirror deserialize, so each marker round-trips:
        // paused writes 3 and 3 reads back as paused.
        SessionMarker state = (SessionMarker) session;

        if (state instanceof InitialSessionMarker) {
            return new JsonPrimitive(0);
        } else if (state instanceof StartedSessionMarker) {
            return new JsonPrimitive(1);
        } else if (state instanceof ActiveSessionMarker) {
            return new JsonPrimitive(2);
        } else if (state instanceof EndedSessionMarker) {
            return new JsonPrimitive(4);
        } else if (state instanceof PausedSessionMarker) {
            return new JsonPrimitive(3);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
