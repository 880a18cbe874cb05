/*
 * Holds five settings read once from a JSONObject at construction: four strings and one boolean,
 * each under a key rebuilt at runtime by decode. The key arguments mix constants with results of
 * platform calls, so the keys are only formed when the constructor runs. With a null JSONObject
 * nothing is read: the strings stay null and the flag stays false. The getters simply return the
 * stored fields; nothing in this class changes them after construction.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONObject;

public final class JsonSettings {
    /**
     * XORed, together with keyChar and keyLong, into every char decode produces.
     */
    private static int keyInt;
    private static char keyChar = '\ucc36';
    private static long keyLong;
    // Counters driving the opaque branch predicates below.
    private static int predicateSeed = 1;
    private static int predicateStep;
    /**
     * Filled with optString, which gives "" rather than null when the key is absent, so null here
     * means the JSONObject itself was null.
     */
    private String firstString;
    private String secondString;
    private String thirdString;
    private String fourthString;
    /**
     * Filled with optBoolean, which gives false when the key is absent or its value cannot be read
     * as a boolean.
     */
    private boolean flag;

    public JsonSettings(JSONObject json) {
        if (json != null) {
            // Each key is built by decode and then interned, so equal keys share one String
            // instance.
            this.firstString = json.optString(decode((char) (ViewConfiguration.getKeyRepeatTimeout() >> 16), "\0\0\0\0",
                    "", "",
                    32256667 - Color.argb(0, 0, 0, 0)).intern());
            this.secondString = json.optString(decode((char) (14421 - TextUtils.indexOf("", "")), "\0\0\0\0",
                    "", "",
                    ImageFormat.getBitsPerPixel(0) + 1).intern());
            // The sign of the platform's minimum volume (1, 0 or -1) is subtracted from the seed
            // char for the third key.
            float minVolume = AudioTrack.getMinVolume();
            this.thirdString = json.optString(decode((char) (43112 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)), "\0\0\0\0",
                    "", "",
                    ExpandableListView.getPackedPositionChild(0L) + 300923386).intern());
            this.fourthString = json.optString(decode((char) Color.argb(0, 0, 0, 0), "\0\0\0\0", "",
                    "", Color.alpha(0) + 696526068).intern());
            this.flag = json.optBoolean(decode((char) Color.alpha(0), "\0\0\0\0", "",
                    "", Color.red(0)).intern());
        }
    }

    public final String getFirstString() {
        int zero = 2 % 2;
        int next = predicateStep + 77;
        int seed = predicateSeed = next % 128;
        int parity = next % 2;
        String result = this.firstString;
        int after = seed + 101;
        predicateStep = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return result;
    }

    public final String getSecondString() {
        int zero = 2 % 2;
        int next = predicateStep + 63;
        int seed = next % 128;
        predicateSeed = seed;
        int parity = next % 2;
        String result = this.secondString;
        if (parity == 0) {
            ((JsonSettings) null).hashCode();
            throw null;
        }
        seed += 23;
        predicateStep = seed % 128;
        int afterParity = seed % 2;
        return result;
    }

    public final String getThirdString() {
        int zero = 2 % 2;
        int step = predicateStep;
        int next = step + 113;
        predicateSeed = next % 128;
        int parity = next % 2;
        String result = this.thirdString;
        int after = step + 63;
        predicateSeed = after % 128;
        if (after % 2 == 0) {
            ((JsonSettings) null).hashCode();
            throw null;
        }
        return result;
    }

    public final String getFourthString() {
        int zero = 2 % 2;
        int seed = predicateSeed;
        int next = seed + 71;
        predicateStep = next % 128;
        int parity = next % 2;
        String result = this.fourthString;
        int after = seed + 27;
        predicateStep = after % 128;
        int afterParity = after % 2;
        return result;
    }

    public final boolean isFlagSet() {
        int zero = 2 % 2;
        int next = predicateSeed + 47;
        int step = next % 128;
        predicateStep = step;
        int parity = next % 2;
        boolean result = this.flag;
        if (parity != 0) {
            throw null;
        }
        step += 51;
        predicateSeed = step % 128;
        int afterParity = step % 2;
        return result;
    }

    // Decodes an obfuscated string constant with a keystream derived from the key and state chars.
    private static String decode(char seed, String state, String key, String data, int offset) {
        char[] dataChars = (char[]) (data != null ? data.toCharArray() : data);
        char[] keyChars = (char[]) (key != null ? key.toCharArray() : key);
        char[] stateChars = (char[]) (state != null ? state.toCharArray() : state);
        String result;
        synchronized (KeystreamState.lock) {
            char[] keyCopy = (char[]) keyChars.clone();
            char[] stateCopy = (char[]) stateChars.clone();
            // The seed is XORed into the first key char and the offset added to the third state
            // char; char arithmetic wraps modulo 65536, so large offsets reduce to their low 16
            // bits.
            keyCopy[0] = (char) (seed ^ keyCopy[0]);
            stateCopy[2] += (char) offset;
            int length = dataChars.length;
            char[] decoded = new char[length];
            KeystreamState.index = 0;
            while (KeystreamState.index < length) {
                int carrySlot = (KeystreamState.index + 2) % 4;
                int targetSlot = (KeystreamState.index + 3) % 4;
                // The highest product is 65535 * 32718 = 2,144,174,130; adding a state char gives
                // at most 2,144,239,665, still below the int maximum of 2,147,483,647, so this
                // step cannot overflow.
                KeystreamState.value = (char) ((keyCopy[KeystreamState.index % 4] * 32718 + stateCopy[carrySlot]) % 65535);
                // The quotient by 65535 becomes the carry in state slot targetSlot, which a later
                // step reads as its carrySlot.
                stateCopy[targetSlot] = (char) ((keyCopy[targetSlot] * 32718 + stateCopy[carrySlot]) / 65535);
                keyCopy[targetSlot] = KeystreamState.value;
                int position = KeystreamState.index;
                char current = dataChars[KeystreamState.index];
                // keyLong promotes the XOR to long. The cast back to char keeps only the low 16
                // bits, so only the low 16 bits of keyLong and keyInt affect the output.
                decoded[position] = (char) (int) (keyCopy[targetSlot] ^ current ^ keyLong ^ keyInt ^ keyChar);
                KeystreamState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }
}
