/*
 * Converts AdsPlaceStatus to and from the JSON strings "always", "off" and "skip" for Gson, one
 * string per subtype.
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

public final class ConsentModeAdapter implements JsonDeserializer, JsonSerializer {

    @Override
    public final Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        String asString = jsonElement.getAsString();
        if (asString != null) {
            // The switch on hashCode only narrows the candidates; the equals check confirms the
            // match, so another string sharing a hash still falls through to null.
            switch (asString.hashCode()) {
                case -1414557169:
                    if (asString.equals("always")) {
                        return new AdsPlaceStatus.Unrestricted();
                    }
                    break;
                case 109935:
                    if (asString.equals("off")) {
                        // "off" maps to AdsPlaceStatus.Hidden, and serialize writes Hidden back as
                        // "off".
                        return new AdsPlaceStatus.Hidden();
                    }
                    break;
                case 3532159:
                    if (asString.equals("skip")) {
                        return new AdsPlaceStatus.Grouped();
                    }
                    break;
            }
        }
        return null;
    }

    @Override
    public final JsonElement serialize(Object obj, Type type, JsonSerializationContext jsonSerializationContext) {
        // An object that is not an AdsPlaceStatus fails this cast, and a null or a subtype with no
        // branch below ends in NoWhenBranchMatchedException.
        AdsPlaceStatus adsPlaceStatus = (AdsPlaceStatus) obj;
        if (adsPlaceStatus instanceof AdsPlaceStatus.Unrestricted) {
            return new JsonPrimitive("always");
        }
        if (adsPlaceStatus instanceof AdsPlaceStatus.Hidden) {
            return new JsonPrimitive("off");
        }
        if (adsPlaceStatus instanceof AdsPlaceStatus.Grouped) {
            return new JsonPrimitive("skip");
        }
        throw new NoWhenBranchMatchedException();
    }
}
