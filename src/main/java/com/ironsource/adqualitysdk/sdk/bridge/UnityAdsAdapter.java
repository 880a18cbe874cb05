/*
 * Provides two NetworkAdapter implementations for Unity's SDK. The outer adapter reports
 * UnityServices as its ad class and builds its name and alias with an xor decode; the nested
 * UnityActivityAdapter reports AdUnitActivity and returns null from getName and getAdClass
 * whenever AdNetworkChecker.isAvailable accepts a fresh outer adapter. createConfig in each class
 * wraps that class's alias in UnityAdsConfig or UnityAdsConfig.UnityActivityConfig. Each class
 * keeps its own static counters, and each decode routine works under the lock of its own state
 * holder.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.view.ViewConfiguration;

import com.unity3d.services.UnityServices;
import com.unity3d.services.ads.adunit.AdUnitActivity;

public final class UnityAdsAdapter
        extends NetworkAdapter {
    private static int callCounter = 1;
    private static int stepCounter;
    /**
     * Used as a long in the xor, but only its low 16 bits survive the casts to int and then to
     * char.
     */
    private static long xorKey = -1271976467987319840L;

    @Override
    public final String getName() {
        int zero = 2 % 2;
        int next = callCounter + 31;
        stepCounter = next % 128;
        // The multiplier passed to decode depends on the parity of callCounter + 31, so the branch
        // taken varies from call to call.
        return decode("",
                next % 2 != 0 ? 16180 / View.resolveSize(1, 1) : 8179 - View.resolveSize(0, 0)).intern();
    }

    @Override
    public final Class getAdClass() {
        int zero = 2 % 2;
        int state = stepCounter;
        int next = state + 47;
        callCounter = next % 128;
        int parity = next % 2;
        // Both sums start from the same saved stepCounter, and the second write to callCounter
        // replaces the first.
        int after = state + 59;
        callCounter = after % 128;
        if (after % 2 == 0) {
            ((UnityAdsAdapter) null).parentHashCode();
            throw null;
        }
        return UnityServices.class;
    }

    @Override
    public final BridgeBase createConfig() {
        int zero = 2 % 2;
        // getAlias runs before the config is built, so the counters advance in getAlias and again
        // below.
        UnityAdsConfig config = new UnityAdsConfig(getAlias());
        int next = callCounter + 73;
        stepCounter = next % 128;
        int parity = next % 2;
        return config;
    }

    @Override
    public final String getAlias() {
        int zero = 2 % 2;
        int next = stepCounter + 107;
        callCounter = next % 128;
        int parity = next % 2;
        String alias = decode("",
                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 58657).intern();
        int after = callCounter + 81;
        stepCounter = after % 128;
        if (after % 2 != 0) {
            int crash = 7 / 0;
        }
        return alias;
    }

    // Decodes an obfuscated string by xor-ing each char with its index times the multiplier and the key.
    private static String decode(String text, int multiplier) {
        // A null text leaves chars null, and chars.length below then throws NullPointerException.
        char[] chars = (char[]) (text != null ? text.toCharArray() : text);
        String result;
        synchronized (XorDecoderState.LOCK) {
            XorDecoderState.multiplier = multiplier;
            char[] decoded = new char[chars.length];
            XorDecoderState.index = 0;
            while (XorDecoderState.index < chars.length) {
                // The product index * multiplier is computed first, then both xors run in long
                // arithmetic; for index 2 and multiplier 3, each char is xored with 6 and then
                // with the key, and the casts keep the low 16 bits.
                decoded[XorDecoderState.index] = (char) (int) (chars[XorDecoderState.index] ^ XorDecoderState.index * XorDecoderState.multiplier ^ xorKey);
                XorDecoderState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }

    /**
     * Covers Unity's ad unit activity rather than the services entry point, and gives way to the
     * outer adapter when that network is available.
     */
    public static final class UnityActivityAdapter
            extends NetworkAdapter {
        private static int stepCounter;
        private static int callCounter = 1;
        private static char[] cipherChars = {};

        @Override
        public final String getName() {
            int zero = 2 % 2;
            int next = stepCounter + 71;
            callCounter = next % 128;
            if (next % 2 == 0) {
                isAdNetworkAvailable();
                ((UnityActivityAdapter) null).parentHashCode();
                throw null;
            }
            // When the outer Unity adapter is available, this adapter reports no name, which
            // callers receive as null.
            if (isAdNetworkAvailable()) {
                int after = stepCounter + 123;
                int state = callCounter = after % 128;
                int parity = after % 2;
                int last = state + 41;
                stepCounter = last % 128;
                int lastParity = last % 2;
                return null;
            }
            return decode("",
                    new int[]{}, false).intern();
        }

        @Override
        public final Class getAdClass() {
            int zero = 2 % 2;
            int next = callCounter + 9;
            stepCounter = next % 128;
            if (next % 2 != 0) {
                isAdNetworkAvailable();
                ((UnityActivityAdapter) null).parentHashCode();
                throw null;
            }
            // The same availability check as getName, so this adapter's class and name are
            // withheld together.
            if (isAdNetworkAvailable()) {
                return null;
            }
            int after = callCounter + 41;
            stepCounter = after % 128;
            int parity = after % 2;
            return AdUnitActivity.class;
        }

        @Override
        public final BridgeBase createConfig() {
            int zero = 2 % 2;
            // Uses the nested UnityActivityConfig, built from this class's own alias rather than
            // the outer adapter's.
            UnityAdsConfig.UnityActivityConfig config = new UnityAdsConfig.UnityActivityConfig(getAlias());
            int next = stepCounter + 121;
            callCounter = next % 128;
            int parity = next % 2;
            return config;
        }

        @Override
        public final String getAlias() {
            int zero = 2 % 2;
            int next = callCounter + 85;
            stepCounter = next % 128;
            return (next % 2 != 0 ? decode("", new int[]{}, true)
                    : decode("", new int[]{}, true)).intern();
        }

        private static boolean isAdNetworkAvailable() {
            int zero = 2 % 2;
            // A new UnityAdsAdapter is created for every check, so each check runs on a fresh
            // instance.
            boolean available = AdNetworkChecker.isAvailable(new UnityAdsAdapter());
            int next = callCounter + 119;
            stepCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return available;
        }

        // Decodes an obfuscated string from a slice of the cipher table (bit-expanded, rotated, optionally reversed and shifted).
        private static String decode(String text, int[] params, boolean reverse) {
            try {
                byte[] bits = (byte[]) (text != null ? text.getBytes("") : text);
                String result;
                synchronized (BitDecoderState.LOCK) {
                    // params holds, in order, the start index in the table, the char count, a
                    // value to subtract and a rotation amount.
                    int start = params[0];
                    int length = params[1];
                    int shift = params[2];
                    int rotation = params[3];
                    char[] table = cipherChars;
                    char[] chars = new char[length];
                    // Works on a copy, so cipherChars itself is never changed by decoding.
                    System.arraycopy(table, start, chars, 0, length);
                    if (bits != null) {
                        char[] decoded = new char[length];
                        BitDecoderState.index = 0;
                        char previous = '\0';
                        while (BitDecoderState.index < length) {
                            if (bits[BitDecoderState.index] == 1) {
                                // Each output char is twice the table char plus its bit, minus the
                                // previous output char: table chars {5, 4} with bits {1, 0} give
                                // 11, then 8 - 11, which wraps to 65533.
                                decoded[BitDecoderState.index] = (char) ((chars[BitDecoderState.index] << 1) + 1 - previous);
                            } else {
                                decoded[BitDecoderState.index] = (char) ((chars[BitDecoderState.index] << 1) - previous);
                            }
                            previous = decoded[BitDecoderState.index];
                            BitDecoderState.index++;
                        }
                        chars = decoded;
                    }
                    // Rotates left by rotation places: with length 5 and rotation 2, "abcde"
                    // becomes "cdeab".
                    if (rotation > 0) {
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        int rest = length - rotation;
                        System.arraycopy(copy, 0, chars, rest, rotation);
                        System.arraycopy(copy, rotation, chars, 0, rest);
                    }
                    // Reversal happens after rotation, so the two steps do not commute for the
                    // same input.
                    if (reverse) {
                        char[] reversed = new char[length];
                        BitDecoderState.index = 0;
                        while (BitDecoderState.index < length) {
                            reversed[BitDecoderState.index] = chars[length - BitDecoderState.index - 1];
                            BitDecoderState.index++;
                        }
                        chars = reversed;
                    }
                    // Subtracts params[2], the shift value, from every char once all the other
                    // steps are done.
                    if (shift > 0) {
                        BitDecoderState.index = 0;
                        while (BitDecoderState.index < length) {
                            chars[BitDecoderState.index] = (char) (chars[BitDecoderState.index] - params[2]);
                            BitDecoderState.index++;
                        }
                    }
                    result = new String(chars);
                }
                return result;
            } catch (Throwable thrown) {
                // Rethrows without wrapping, so checked exceptions escape this method unchanged.
                throw sneakyThrow(thrown);
            }
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Returns the superclass hash, bypassing any override in this nested class.
         */
        private int parentHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Returns the superclass hash, bypassing any override in this class.
     */
    private int parentHashCode() {
        return super.hashCode();
    }
}
