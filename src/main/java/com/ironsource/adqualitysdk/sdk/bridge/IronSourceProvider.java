/*
 * Adapts the IronSource mediation SDK to the NetworkAdapter contract by supplying its SDK class,
 * two decoded strings for name and alias, and a LevelPlayBridge configuration keyed by that alias.
 * Both names come from decodeString, which follows the same delta-table scheme as ChainLink's
 * decoder. Here the base index, first-character base and length bias are held in static fields
 * rather than inline constants, and it shares DecodeState5's lock and scratch state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.mediationsdk.IronSource;

public final class IronSourceProvider extends NetworkAdapter {
    /**
     * Added to each offset argument to turn it into an index into byteTable.
     */
    private static int tableOffset = 562498145;
    /**
     * Read backwards from the computed index; its non-null value means the byte branch is always
     * taken.
     */
    private static byte[] byteTable = new byte[]{2, -15, -3, 6, 28, -27, -1, -3, 41, 27, -61, 7, -15, 5, -1, 6, -11, 19, -8, 5, -1, -8, 63, -55, 2, -15, -3, 6, -4, 5, -1, -3, 9, 59, -63, -2, 12, 2, -15, -3, 6, -4, 5, -1, -3, 9, 0, 0};
    /**
     * Added to firstChar to form the first output character.
     */
    private static int charBase = 603558937;
    /**
     * Only read when byteTable is null, which no shown code sets.
     */
    private static short[] wideTable;
    /**
     * Added to lengthSeed; a sum of -1 makes the length come from the table instead.
     */
    private static int lengthBias = 78;

    @Override
    public final String getName() {
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        return decodeString((short)(-1 - (packedPosition < 0L ? -1 : (packedPosition == 0L ? 0 : 1))), -603558838 - Color.argb(0, 0, 0, 0), (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1)) - 41, (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 562498145, (byte)(ViewConfiguration.getDoubleTapTimeout() >> 16)).intern();
    }

    @Override
    public final Class getAdClass() {
        // Returns the SDK entry class itself, not an instance.
        return IronSource.class;
    }

    @Override
    public final BridgeBase createConfig() {
        // Builds a new bridge on every call, passing the alias decoded fresh each time.
        return new LevelPlayBridge(this.getAlias());
    }

    @Override
    public final String getAlias() {
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        return decodeString((short)Color.blue(0), -603558832 - View.combineMeasuredStates(0, 0), ImageFormat.getBitsPerPixel(0) - 67, -562498107 - (elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1)), (byte)View.MeasureSpec.makeMeasureSpec(0, 0)).intern();
    }

    // Decodes an obfuscated string constant from the delta table.
    private static String decodeString(short delta, int firstChar, int lengthSeed, int offset, byte mask) {
        // Shares DecodeState5's lock and static fields with the other decoders, so calls from
        // different classes are serialized.
        synchronized(DecodeState5.lock) {
            StringBuilder builder = new StringBuilder();
            int bias = lengthBias;
            int length = lengthSeed + bias;
            boolean fromTable = length == -1;
            if (fromTable) {
                if (byteTable != null) {
                    length = byteTable[tableOffset + offset];
                    length += bias;
                    length = (byte)length;
                } else {
                    length = wideTable[tableOffset + offset];
                    length += bias;
                    length = (short)length;
                }
            }

            if (length > 0) {
                int value = offset + length;
                value += -2;
                // The start index is offset + length - 2 + tableOffset, plus one when the length
                // came from the table, and it decreases by one per character.
                DecodeState5.index = value + tableOffset;
                if (fromTable) {
                    ++DecodeState5.index;
                }

                DecodeState5.key = mask;
                DecodeState5.current = (char)(firstChar + charBase);
                builder.append(DecodeState5.current);
                DecodeState5.previous = DecodeState5.current;
                DecodeState5.counter = 1;

                while(DecodeState5.counter < length) {
                    if (byteTable != null) {
                        // Each table byte plus delta is narrowed to a byte, XORed with mask and
                        // added to the previous character.
                        value = (byte)(byteTable[DecodeState5.index--] + delta);
                        DecodeState5.current = (char)(DecodeState5.previous + (DecodeState5.key ^ (byte)value));
                    } else {
                        value = (short)(wideTable[DecodeState5.index--] + delta);
                        DecodeState5.current = (char)(DecodeState5.previous + (DecodeState5.key ^ (short)value));
                    }

                    builder.append(DecodeState5.current);
                    DecodeState5.previous = DecodeState5.current;
                    ++DecodeState5.counter;
                }
            }

            // Returns an empty string when the length works out to zero or less.
            return builder.toString();
        }
    }
}
