/*
 * Converts between JSON and objects with the shared Gson instance from AppDependencies and turns
 * empty results into exceptions. Both readers throw IllegalArgumentException when Gson returns
 * null. The writer trims its output and throws when that output is blank.
 */
package pellevan.saykit.core;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import pellevan.shared.util.StringKt;

public final class JsonUtils {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        AppDependencies dependencies = AppDependencies.INSTANCE;
    }

    public static final Object fromJsonElement(JsonElement element, Type type) {
        Object result = AppDependencies.gson.getValue().fromJson(element, type);
        // Gson returns null for a JSON null, so that input fails here instead of reaching callers
        // as null.
        if (result == null) {
            throw new IllegalArgumentException("Failed to deserialize json");
        }
        return result;
    }

    public static final Object fromJsonString(String json, Type type) {
        Object result = AppDependencies.gson.getValue().fromJson(json, type);
        // Gson returns null for an empty or whitespace-only string, so such input also fails here.
        if (result == null) {
            throw new IllegalArgumentException("Failed to deserialize json");
        }
        return result;
    }

    public static final String toJsonString(Object value, Type type) {
        // The result is the trimmed text, so callers never receive leading or trailing whitespace.
        String trimOrNullIfBlank = StringKt.getTrimOrNullIfBlank(AppDependencies.gson.getValue().toJson(value, type));
        if (trimOrNullIfBlank == null) {
            throw new IllegalArgumentException("Failed to serialize object");
        }
        return trimOrNullIfBlank;
    }
}
