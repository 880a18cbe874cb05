/*
 * Adapts the AwesomeAds SDK to the NetworkAdapter contract: getAdClass returns the SDK's
 * AwesomeAds class, getName and getAlias build their strings at run time through the private
 * decode routine, and createConfig wraps the alias in an AwesomeAdsConfig. Each public method also
 * advances the static counters modulo 128. decode keeps its working values in the static fields of
 * DeltaDecoderState, which MediaPlayerCompletionListener also uses, so every use runs under
 * DeltaDecoderState.LOCK.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import tv.superawesome.sdk.publisher.AwesomeAds;

public final class AwesomeAdsAdapter
        extends NetworkAdapter {
    /**
     * Static and unsynchronized; each public method adds a constant to one counter and stores the
     * result modulo 128 in the other, so values stay in 0..127.
     */
    private static int callCounter = 1;
    private static int stepCounter;
    /**
     * decode adds this to its first argument to get the code of the first output char; that char
     * is never read from a table.
     */
    private static int charBase = 506182778;
    private static short[] cipherShorts;
    /**
     * decode adds this to its offset argument to get the table index where a string's data ends.
     */
    private static int tableOffset = -119025058;
    /**
     * decode adds this to its length argument to get the char count; a sum of -1 makes decode read
     * the count from the table instead.
     */
    private static int lengthOffset = 4;
    /**
     * Because this array is non-null, decode reads from it; cipherShorts is consulted only when
     * this field is null.
     */
    private static byte[] cipherBytes = {};

    @Override
    public final String getName() {
        int zero = 2 % 2;
        int next = stepCounter + 53;
        callCounter = next % 128;
        int parity = next % 2;
        short shift = (short) KeyEvent.normalizeMetaState(0);
        float complexToFloat = TypedValue.complexToFloat(0);
        // The comparison chain reduces the float to its sign, -1, 0 or 1, so first is always
        // within one of -506182662.
        int first = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) - 506182662;
        int length = 36 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // Each argument is a fixed constant nudged by an Android value, and decode combines them
        // with this class's static offsets.
        String name = decode(shift, first, length,
                119025059 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                (byte) (48 - AndroidCharacter.getMirror('0'))).intern();
        int after = callCounter + 109;
        stepCounter = after % 128;
        if (after % 2 != 0) {
            ((AwesomeAdsAdapter) null).parentHashCode();
            throw null;
        }
        return name;
    }

    @Override
    public final Class getAdClass() {
        int zero = 2 % 2;
        int next = callCounter + 23;
        int state = stepCounter = next % 128;
        int parity = next % 2;
        Class<AwesomeAds> adClass = AwesomeAds.class;
        int after = state + 117;
        callCounter = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return adClass;
    }

    @Override
    public final BridgeBase createConfig() {
        int zero = 2 % 2;
        // getAlias runs a full decode and advances the counters on every call, so each config gets
        // a freshly built alias string.
        AwesomeAdsConfig config = new AwesomeAdsConfig(getAlias());
        int next = stepCounter + 115;
        callCounter = next % 128;
        int parity = next % 2;
        return config;
    }

    @Override
    public final String getAlias() {
        int zero = 2 % 2;
        int next = stepCounter + 29;
        callCounter = next % 128;
        int parity = next % 2;
        // TextUtils.lastIndexOf returns -1 when the char is absent, so adding 1 yields a shift of
        // 0 in that case.
        short shift = (short) (TextUtils.lastIndexOf("", '0') + 1);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        String alias = decode(shift, (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) - 506182662,
                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 7,
                119025097 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                (byte) TextUtils.indexOf("", "", 0)).intern();
        int after = stepCounter + 81;
        callCounter = after % 128;
        if (after % 2 == 0) {
            ((AwesomeAdsAdapter) null).parentHashCode();
            throw null;
        }
        return alias;
    }

    // Decodes an obfuscated string by accumulating xor-ed deltas read backwards from the cipher table.
    private static String decode(short shift, int first, int length, int offset, byte key) {
        String result;
        // The lock is needed because position, key, previous, current and index are shared
        // statics; two threads decoding at once would otherwise interleave their positions and
        // chars.
        synchronized (DeltaDecoderState.LOCK) {
            StringBuilder builder = new StringBuilder();
            int base = lengthOffset;
            int count = length + base;
            int fromTable;
            // The sentinel -1 switches to a count stored in the table at tableOffset + offset, and
            // fromTable = 1 moves the start position up by one to step past that stored count.
            if (count == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                byte[] bytes = cipherBytes;
                if (bytes != null) {
                    count = (byte) (bytes[tableOffset + offset] + base);
                } else {
                    count = (short) (cipherShorts[tableOffset + offset] + base);
                }
            }
            // A count of zero or less leaves the builder empty, so decode returns an empty string.
            if (count > 0) {
                // Reading runs backwards from the top of the run: with tableOffset + offset = 10,
                // count 5 and fromTable 0, position starts at 13 and reads 13, 12, 11, 10 for the
                // four chars after the first.
                DeltaDecoderState.position = offset + count - 2 + tableOffset + fromTable;
                DeltaDecoderState.key = key;
                DeltaDecoderState.current = (char) (first + charBase);
                builder.append(DeltaDecoderState.current);
                DeltaDecoderState.previous = DeltaDecoderState.current;
                DeltaDecoderState.index = 1;
                while (DeltaDecoderState.index < count) {
                    byte[] bytes = cipherBytes;
                    if (bytes != null) {
                        byte value = bytes[DeltaDecoderState.position--];
                        // The table value plus shift is cut to a byte before the xor with key, and
                        // the result is added to the previous char; for example previous 100,
                        // value 3, shift 0 and key 1 give 100 + (3 ^ 1) = 102.
                        DeltaDecoderState.current = (char) (DeltaDecoderState.previous + ((byte) (value + shift) ^ DeltaDecoderState.key));
                    } else {
                        short value = cipherShorts[DeltaDecoderState.position--];
                        DeltaDecoderState.current = (char) (DeltaDecoderState.previous + ((short) (value + shift) ^ DeltaDecoderState.key));
                    }
                    builder.append(DeltaDecoderState.current);
                    DeltaDecoderState.previous = DeltaDecoderState.current;
                    DeltaDecoderState.index++;
                }
            }
            result = builder.toString();
        }
        return result;
    }

    /**
     * Returns the hash from the superclass implementation, bypassing any override in this class.
     */
    private int parentHashCode() {
        return super.hashCode();
    }
}
