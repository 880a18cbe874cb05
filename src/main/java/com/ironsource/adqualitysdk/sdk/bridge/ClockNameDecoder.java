/*
 * Supplies a BridgeBase implementation that has no external library behind it. findClass yields no
 * class, buildHandlers returns an empty map, and isEnabled reports true. getSdkVersion builds its
 * value by passing a constant through decodeChars, seeded from the device clock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public final class ClockNameDecoder extends BridgeBase {
    private static int counterB;
    private static long key = 8179498684762241624L;
    private static int stateIndexB = 1;

    public ClockNameDecoder(String str) {
        super(str);
    }

    @Override
    public final String getSdkVersion() {
        int i1 = 2 % 2;
        int i2 = counterB + 61;
        stateIndexB = i2 % 128;
        int i3 = i2 % 2;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The seed is 26152 plus the sign of elapsedRealtime, so it is 26153 for any positive
        // reading and 26152 at zero.
        String s = decodeChars("",
                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 26152).intern();
        int i4 = counterB + 93;
        stateIndexB = i4 % 128;
        int i5 = i4 % 2;
        return s;
    }

    @Override
    final Class findClass(String str) {
        int i1 = 2 % 2;
        int i2 = stateIndexB + 113;
        counterB = i2 % 128;
        if (i2 % 2 != 0) {
            ((ClockNameDecoder) null).superHashCode();
            throw null;
        }
        return null;
    }

    @Override
    final Map<String, Handler> buildHandlers() {
        int i1 = 2 % 2;
        HashMap<String, Handler> hashMap = new HashMap<>();
        int i2 = counterB + 111;
        stateIndexB = i2 % 128;
        int i3 = i2 % 2;
        return hashMap;
    }

    @Override
    public final boolean isEnabled() {
        int i1 = 2 % 2;
        int i2 = counterB + 89;
        int i3 = stateIndexB = i2 % 128;
        int i4 = i2 % 2;
        int i5 = i3 + 19;
        counterB = i5 % 128;
        if (i5 % 2 != 0) {
            int i6 = 3 / 0;
        }
        return true;
    }

    @Override
    public final boolean isActive() {
        int i1 = 2 % 2;
        int i2 = counterB + 95;
        stateIndexB = i2 % 128;
        return i2 % 2 != 0;
    }

    // Decodes an obfuscated string constant by XOR with the index and key.
    private static String decodeChars(String str, int seed) {
        char[] chars = (char[]) (str != null ? str.toCharArray() : str);
        String decoded;
        // XorDecodeState's index and key are static fields shared by every caller, so the lock
        // keeps concurrent decodes from overwriting each other's loop state.
        synchronized (XorDecodeState.lock) {
            XorDecodeState.key = seed;
            char[] result = new char[chars.length];
            XorDecodeState.index = 0;
            while (XorDecodeState.index < chars.length) {
                // Each output char is the input char XOR (index times seed) XOR the class key,
                // narrowed to 16 bits. At index 0 the seed term is zero, so the first char depends
                // only on the key's low bits.
                result[XorDecodeState.index] = (char) (int) (chars[XorDecodeState.index] ^ XorDecodeState.index * XorDecodeState.key ^ key);
                XorDecodeState.index++;
            }
            decoded = new String(result);
        }
        return decoded;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
