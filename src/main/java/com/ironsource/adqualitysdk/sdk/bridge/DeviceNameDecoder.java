/*
 * Supplies a BridgeBase implementation with no backing classes. buildHandlers returns an empty
 * map, and isEnabled and isActive report true. getSdkVersion builds its string with decode, which
 * starts from a computed first char. decode then walks a byte table backwards, or the short table
 * when the byte table is null, adding a key-XORed entry to the previous char at each step.
 * Decoding state lives in shared static DecodeState5 fields guarded by a lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Map;

public final class DeviceNameDecoder extends BridgeBase {
    private static int stateIndex = 1;
    private static int stateTemp;
    private static int keyA = 781795593;
    private static short[] shortTable;
    private static int keyB = 1159189504;
    private static int keyC = 109;
    private static byte[] byteTable = new byte[]{};

    public DeviceNameDecoder(String str) {
        super(str);
    }

    @Override
    public final String getSdkVersion() {
        int i = 2 % 2;
        int i1 = stateIndex + 81;
        stateTemp = i1 % 128;
        int i2 = i1 % 2;
        float minVolume = AudioTrack.getMinVolume();
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // shift is the sign of the minimum track volume, and charBase is the sign of a zero
        // fraction minus 1159189435. position is -781795593 minus an offset, so keyA + position
        // cancels to the negated offset.
        String s = decode((short) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) - 1159189435,
                TextUtils.lastIndexOf("", '0', 0, 0) - 101, -781795593 - TextUtils.getOffsetBefore("", 0),
                (byte) (27 - (ViewConfiguration.getTapTimeout() >> 16))).intern();
        int i3 = stateTemp + 123;
        stateIndex = i3 % 128;
        if (i3 % 2 == 0) {
            ((DeviceNameDecoder) null).superHashCode();
            throw null;
        }
        return s;
    }

    @Override
    final Class findClass(String str) {
        int i = 2 % 2;
        int i1 = stateTemp + 29;
        stateIndex = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 91 / 0;
        }
        return null;
    }

    @Override
    final Map<String, Handler> buildHandlers() {
        int i = 2 % 2;
        HashMap<String, Handler> hashMap = new HashMap<>();
        int i1 = stateIndex + 121;
        stateTemp = i1 % 128;
        int i2 = i1 % 2;
        return hashMap;
    }

    @Override
    public final boolean isEnabled() {
        int i = 2 % 2;
        int i1 = stateIndex + 115;
        stateTemp = i1 % 128;
        int i2 = i1 % 2;
        return true;
    }

    @Override
    public final boolean isActive() {
        int i = 2 % 2;
        int i1 = stateTemp + 7;
        stateIndex = i1 % 128;
        int i2 = i1 % 2;
        return true;
    }

    // Decodes an obfuscated string constant from the byte or short table.
    private static String decode(short shift, int charBase, int lengthBase, int position, byte key) {
        String decoded;
        // DecodeState5 fields are static and shared, so the lock serializes decodes.
        synchronized (DecodeState5.lock) {
            StringBuilder builder = new StringBuilder();
            int offset = keyC;
            // The caller passes lengthBase so that adding keyC gives the character count directly.
            // A sum of exactly -1 instead means the count is stored in the table.
            int length = lengthBase + offset;
            int fromTable;
            if (length == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            // When the count comes from the table, it is read at keyA + position, and fromTable =
            // 1 shifts the character run one slot past that entry.
            if (fromTable != 0) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    // The byte table takes priority, and the short table is read only when the
                    // byte table is null.
                    length = (byte) (bytes[keyA + position] + offset);
                } else {
                    length = (short) (shortTable[keyA + position] + offset);
                }
            }
            // A zero or negative count produces an empty string.
            if (length > 0) {
                // The walk starts at the last entry of the run and steps downward. It reads length
                // - 1 entries, from keyA + position + fromTable + length - 2 down to keyA +
                // position + fromTable, so the table holds the characters in reverse order.
                DecodeState5.index = position + length - 2 + keyA + fromTable;
                DecodeState5.key = key;
                // The first char comes from charBase + keyB and is not read from the table.
                DecodeState5.current = (char) (charBase + keyB);
                builder.append(DecodeState5.current);
                DecodeState5.previous = DecodeState5.current;
                DecodeState5.counter = 1;
                while (DecodeState5.counter < length) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte b = bytes[DecodeState5.index--];
                        // Each char is the previous char plus ((entry + shift) narrowed to a byte,
                        // XOR key). A wrong entry therefore shifts every char after it.
                        DecodeState5.current = (char) (DecodeState5.previous + ((byte) (b + shift) ^ DecodeState5.key));
                    } else {
                        short value = shortTable[DecodeState5.index--];
                        DecodeState5.current = (char) (DecodeState5.previous + ((short) (value + shift) ^ DecodeState5.key));
                    }
                    builder.append(DecodeState5.current);
                    DecodeState5.previous = DecodeState5.current;
                    DecodeState5.counter++;
                }
            }
            decoded = builder.toString();
        }
        return decoded;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
