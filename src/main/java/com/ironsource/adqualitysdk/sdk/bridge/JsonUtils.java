package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    // Counters stepped by the obfuscated control flow.
    private static int counterA = 0;
    private static int counterB = 1;
    private static char cipherChar = (char) 62518;
    private static long cipherSeed = 0;
    private static int cipherOffset = 0;

    public static JSONObject copyJson(JSONObject json) {
        int i = 2 % 2;
        counterA = (counterB + 99) % 128;
        JSONObject result = copyJsonFiltered(json, false);
        int i2 = (counterA + 53) % 128;
        counterB = i2;
        if (i2 % 2 == 0) {
            throw null;
        }
        return result;
    }

    public static JSONObject copyJsonFiltered(JSONObject json, boolean excludeInternal) {
        int i = 2 % 2;
        int i1 = counterB + 47;
        counterA = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 65 / 0;
        }
        if (json == null) {
            return new JSONObject();
        }
        JSONObject copy;
        try {
            copy = new JSONObject(json.toString());
            if (excludeInternal) {
                copy.remove(BridgeKeys.ignoredKey);
            }
        } catch (JSONException e) {
            return new JSONObject();
        }
        int i2 = (counterA + 5) % 128;
        counterB = i2;
        if (i2 % 2 == 0) {
            throw null;
        }
        return copy;
    }

    public static void mergeJson(JSONObject target, JSONObject source) {
        int i = 2 % 2;
        counterB = (counterA + 1) % 128;
        mergeJsonInto(target, source, false);
        int i2 = (counterB + 25) % 128;
        counterA = i2;
        int i3 = i2 % 2;
    }

    public static void mergeJsonInto(JSONObject target, JSONObject source, boolean excludeInternal) {
        int i = 2 % 2;
        int i1 = counterA + 83;
        counterB = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        if (target != null && source != null) {
            Iterator<String> keys = source.keys();
            counterB = (counterA + 85) % 128;
            while (keys.hasNext()) {
                int i2 = counterA + 87;
                counterB = i2 % 128;
                String key = keys.next();
                try {
                    target.put(key, source.opt(key));
                } catch (JSONException e) {
                    continue;
                }
                if (i2 % 2 == 0) {
                    throw null;
                }
                counterA = (counterB + 99) % 128;
            }
            if (excludeInternal) {
                target.remove(BridgeKeys.ignoredKey);
            }
        }
    }

    public static List<String> toStringList(JSONArray array) {
        int i = 2 % 2;
        counterB = (counterA + 11) % 128;
        if (array == null) {
            counterB = (counterA + 119) % 128;
            return null;
        }
        List<String> result = toList(array);
        int i2 = (counterB + 85) % 128;
        counterA = i2;
        int i3 = i2 % 2;
        return result;
    }

    public static <T> List<T> toList(JSONArray array) {
        int i = 2 % 2;
        List<T> result = mapArray(array, new JsonItemReader<T>() {
            @Override
            public final T readItem(JSONArray array, int i) {
                return (T) array.opt(i);
            }
        });
        int i2 = (counterA + 123) % 128;
        counterB = i2;
        int i3 = i2 % 2;
        return result;
    }

    public static <T> List<T> mapArray(JSONArray array, JsonItemReader<T> jsonItemReader) {
        int i = 2 % 2;
        counterA = (counterB + 117) % 128;
        if (array != null) {
            List<T> items = new ArrayList<>();
            for (int i2 = 0; i2 < array.length(); i2++) {
                T item = jsonItemReader.readItem(array, i2);
                if (item != null) {
                    int i3 = counterA + 85;
                    counterB = i3 % 128;
                    items.add(item);
                    if (i3 % 2 == 0) {
                        throw null;
                    }
                }
            }
            return items;
        }
        return null;
    }

    public static List<String> getStringList(JSONObject json, String key, List<String> fallback) {
        int i = 2 % 2;
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            counterB = (counterA + 73) % 128;
            int i2 = counterB + 115;
            counterA = i2 % 128;
            if (i2 % 2 != 0) {
                throw null;
            }
            return fallback;
        }
        return toStringList(array);
    }

    private static void truncateObject(JSONObject json, int maxLength) {
        int i = 2 % 2;
        counterA = (counterB + 43) % 128;
        truncateObjectExcept(json, maxLength, null);
        counterA = (counterB + 41) % 128;
    }

    public static void truncateObjectExcept(JSONObject json, int maxLength, List<String> excludedKeys) {
        int i = 2 % 2;
        counterA = (counterB + 75) % 128;
        try {
            JSONArray names = json.names();
            if (names != null) {
                counterA = (counterB + 79) % 128;
                for (int i2 = 0; i2 < names.length(); i2++) {
                    int i3 = counterA + 31;
                    counterB = i3 % 128;
                    if (i3 % 2 == 0) {
                        names.optString(i2);
                        throw null;
                    }
                    String key = names.optString(i2);
                    if (excludedKeys == null || !excludedKeys.contains(key)) {
                        truncateObjectValue(json, key, maxLength);
                    }
                }
            }
            int i4 = counterA + 71;
            counterB = i4 % 128;
            if (i4 % 2 == 0) {
                throw null;
            }
        } catch (JSONException e) {
            float minVolume = AudioTrack.getMinVolume();
            Logger.log(decryptString((char) (TextUtils.lastIndexOf("", '0') + 1), "\u0000\u0000\u0000\u0000", "", "", 958125376 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), decryptString((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), "\u0000\u0000\u0000\u0000", "", "", 2142257693 - KeyEvent.getDeadChar(0, 0)).intern(), e);
        }
    }

    private static void truncateObjectValue(JSONObject json, String key, int maxLength) throws JSONException {
        int i = 2 % 2;
        String str = truncateAny(json.opt(key), maxLength);
        if (str != null) {
            int i2 = counterA + 37;
            counterB = i2 % 128;
            if (i2 % 2 == 0) {
                str.equals("");
                throw null;
            }
            // An empty result removes the key.
            if (str.equals("")) {
                counterA = (counterB + 37) % 128;
                str = null;
            }
            json.put(key, str);
        }
    }

    private static void truncateArray(JSONArray array, int maxLength) throws JSONException {
        int i = 2 % 2;
        int i1 = counterA + 97;
        counterB = i1 % 128;
        int i2 = i1 % 2 == 0 ? 1 : 0;
        while (i2 < array.length()) {
            int i3 = counterB + 33;
            counterA = i3 % 128;
            if (i3 % 2 != 0) {
                truncateArrayItem(array, i2, maxLength);
                i2 += 100;
                continue;
            }
            truncateArrayItem(array, i2, maxLength);
            i2++;
        }
    }

    private static void truncateArrayItem(JSONArray array, int index, int maxLength) throws JSONException {
        int i = 2 % 2;
        counterA = (counterB + 97) % 128;
        String value = truncateAny(array.opt(index), maxLength);
        if (value != null) {
            array.put(index, value);
            counterB = (counterA + 23) % 128;
        }
    }

    // Returns the shortened string, or null after truncating a nested object or array in place.
    private static String truncateAny(Object obj, int maxLength) throws JSONException {
        int i = 2 % 2;
        if (obj instanceof JSONObject) {
            counterA = (counterB + 91) % 128;
            truncateObject((JSONObject) obj, maxLength);
            counterA = (counterB + 5) % 128;
        } else if (obj instanceof JSONArray) {
            int i2 = counterB + 45;
            counterA = i2 % 128;
            if (i2 % 2 != 0) {
                truncateArray((JSONArray) obj, maxLength);
                throw null;
            }
            truncateArray((JSONArray) obj, maxLength);
        } else if (obj instanceof String) {
            counterA = (counterB + 43) % 128;
            String value = (String) obj;
            if (value.length() > maxLength) {
                return value.substring(0, maxLength) + decryptString((char) ((ViewConfiguration.getTouchSlop() >> 8) + 57798), "\u0000\u0000\u0000\u0000", "", "", KeyEvent.getMaxKeyCode() >> 16).intern();
            }
            int i2 = (counterA + 91) % 128;
            counterB = i2;
            int i3 = i2 % 2;
            return value;
        }
        return null;
    }

    public static Map<String, String> toStringMap(JSONObject jsonObject) {
        int i = 2 % 2;
        Map<String, String> result = toMap(jsonObject, new JsonValueReader<String>() {
            @Override
            public final String readValue(JSONObject jsonObject, String str) {
                return jsonObject.optString(str, null);
            }
        });
        int i2 = (counterB + 39) % 128;
        counterA = i2;
        int i3 = i2 % 2;
        return result;
    }

    public static <T> Map<String, T> toMap(JSONObject jsonObject, JsonValueReader<T> jsonValueReader) {
        int i = 2 % 2;
        if (jsonObject != null) {
            Map<String, T> result = new HashMap<>();
            Iterator<String> keys = jsonObject.keys();
            counterB = (counterA + 55) % 128;
            while (keys.hasNext()) {
                counterA = (counterB + 97) % 128;
                String key = keys.next();
                result.put(key, jsonValueReader.readValue(jsonObject, key));
            }
            return result;
        }
        int i2 = counterB + 103;
        counterA = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return null;
    }

    public static JSONObject buildInfoJson(int clickCount, int impressionCount, long clickTimestamp, long impressionTimestamp) {
        int i = 2 % 2;
        JSONObject infoJson = new JSONObject();
        try {
            if (clickTimestamp <= -1L) {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                infoJson.put(decryptString((char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 45963), "\u0000\u0000\u0000\u0000", "", "", 502426657 - (ViewConfiguration.getEdgeSlop() >> 16)).intern(), -1);
                infoJson.put(decryptString((char) (50150 - (ViewConfiguration.getPressedStateDuration() >> 16)), "\u0000\u0000\u0000\u0000", "", "", TextUtils.indexOf("", "") + 1480354081).intern(), -1);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                infoJson.put(decryptString((char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 45756), "\u0000\u0000\u0000\u0000", "", "", TextUtils.getOffsetBefore("", 0) - 1320702294).intern(), -1);
                infoJson.put(decryptString((char) (26744 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)), "\u0000\u0000\u0000\u0000", "", "", -968606671 - View.resolveSizeAndState(0, 0, 0)).intern(), -1);
                int i4 = (counterA + 37) % 128;
                counterB = i4;
                int i5 = i4 % 2;
            } else {
                int i6 = (counterA + 39) % 128;
                counterB = i6;
                int i7 = i6 % 2;
                infoJson.put(decryptString((char) (45963 - View.MeasureSpec.getSize(0)), "\u0000\u0000\u0000\u0000", "", "", 502426657 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), clickCount);
                infoJson.put(decryptString((char) (50150 - TextUtils.indexOf("", "", 0, 0)), "\u0000\u0000\u0000\u0000", "", "", TextUtils.lastIndexOf("", '0', 0) + 1480354082).intern(), impressionCount);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                infoJson.put(decryptString((char) (45758 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)), "\u0000\u0000\u0000\u0000", "", "", Gravity.getAbsoluteGravity(0, 0) - 1320702294).intern(), clickTimestamp);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                infoJson.put(decryptString((char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 26743), "\u0000\u0000\u0000\u0000", "", "", -968606671 - KeyEvent.keyCodeFromString("")).intern(), impressionTimestamp);
            }
        } catch (JSONException e) {
            Logger.log(decryptString((char) (Color.rgb(0, 0, 0) + 16777216), "\u0000\u0000\u0000\u0000", "", "", 958125376 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(), decryptString((char) (43701 - KeyEvent.getDeadChar(0, 0)), "\u0000\u0000\u0000\u0000", "", "", 674755832 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern(), e);
        }
        int i8 = counterA + 121;
        counterB = i8 % 128;
        if (i8 % 2 == 0) {
            throw null;
        }
        return infoJson;
    }

    public interface JsonItemReader<T> {
        T readItem(JSONArray array, int index);
    }

    public interface JsonValueReader<T> {
        T readValue(JSONObject json, String key);
    }

    private static String decryptString(char key, String salt, String padding, String data, int seed) {
        char[] dataChars = (char[]) (data != null ? data.toCharArray() : data);
        char[] paddingChars = (char[]) (padding != null ? padding.toCharArray() : padding);
        char[] saltTable = (char[]) (salt != null ? salt.toCharArray() : salt);
        synchronized (CipherState.lock) {
            int length = dataChars.length;
            char[] saltCopy = (char[]) paddingChars.clone();
            char[] paddingCopy = (char[]) saltTable.clone();
            saltCopy[0] = (char) (key ^ saltCopy[0]);
            paddingCopy[2] = (char) (paddingCopy[2] + seed);
            char[] out = new char[length];
            CipherState.index = 0;
            while (CipherState.index < length) {
                char keyChar = (char) (((CipherState.index + 2) % 4));
                char dataChar = (char) (((CipherState.index + 3) % 4));
                CipherState.value = (char) (((saltCopy[CipherState.index % 4] * 32718) + paddingCopy[keyChar]) % 65535);
                paddingCopy[dataChar] = (char) (((saltCopy[dataChar] * 32718) + paddingCopy[keyChar]) / 65535);
                saltCopy[dataChar] = CipherState.value;
                out[CipherState.index] = (char) (dataChars[CipherState.index] ^ saltCopy[dataChar] ^ cipherSeed ^ cipherOffset ^ cipherChar);
                CipherState.index++;
            }
            return new String(out);
        }
    }
}
