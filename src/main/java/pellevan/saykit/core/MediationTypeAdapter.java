/*
 * Converts MediationType to and from its integer code for Gson. serialize writes the code as a
 * JSON number, and deserialize scans MediationType.entries for the first entry with a matching
 * code.
 */
package pellevan.saykit.core;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class MediationTypeAdapter
  implements JsonDeserializer<MediationType>, JsonSerializer<MediationType> {
  public static MediationType fromCode(JsonElement json) {
    // An element that is not a number-like primitive makes getAsInt throw before any lookup
    // happens.
    int code = json.getAsInt();
    MediationType found = null;
    for (Object entry : MediationType.entries) {
      if (((MediationType) entry).code == code) {
        found = (MediationType) entry;
        break;
      }
    }
    // A code that matches no entry, such as 99, throws here, so an unknown value fails the parse
    // instead of yielding null.
    if (found == null) {
      throw new IllegalArgumentException("Unknown mediation type: " + code);
    }
    return found;
  }


  @Override
  public MediationType deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
    return fromCode(json);
  }


  @Override
  public JsonElement serialize(MediationType mediation, Type type, JsonSerializationContext context) {
    return (JsonElement)new JsonPrimitive(Integer.valueOf(mediation.code));
  }
}
