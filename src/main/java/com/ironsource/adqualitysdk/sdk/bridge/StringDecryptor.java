/*
 * Rebuilds strings from a packed byte table and joins them with caller text. The static block
 * calls initTables first, so byteTable, keySeed, keyStep and offset are set before any
 * decodeString call. decodeString starts from a given char and walks the table backwards, adding
 * each key-mixed byte to the previous char, so each output char depends on all those before it.
 * The constructor decodes name, tag and title once, and joinWithName and joinWithTag build prefix,
 * decoded separator and suffix through joinParts. stepA and stepIndex are static counters that
 * most methods advance as they run.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class StringDecryptor {

    private static short[] shortTable;
    /**
     * Shared counter, paired with stepIndex; every update takes the sum modulo 128, keeping both
     * in 0..127, and no update is synchronized.
     */
    private static int stepA;
    private static int offset;
    /**
     * Table read by decodeString; initTables assigns it, and decodeString reads shortTable only
     * when this is null.
     */
    private static byte[] byteTable;
    /**
     * Added to lengthOffset to give the output length; a sum of -1 means the length is read from
     * the table instead.
     */
    private static int keyStep;
    /**
     * Added to every position argument so that the sum is an index into the table.
     */
    private static int keySeed;
    private static int stepIndex = 1;

    private String name;
    private String tag;
    private String title;

    static {
        // Must run before the decode below, and before any instance exists, because decodeString
        // reads the tables and constants this assigns.
        initTables();
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        decodeString((short) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1),
                -1632032543 - (android.os.Process.myPid() >> 22), (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 39,
                301491334 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                (byte) (4 - (android.os.Process.myTid() >> 22))).intern();
        int step = stepA + 29;
        stepIndex = step % 128;
        int parity = step % 2;
    }

    /**
     * Each field is decoded once here and interned, so getters and joins reuse the same String
     * without decoding again.
     */
    public StringDecryptor() {
        short nameDelta = (short) (-1 - MotionEvent.axisFromString(""));
        int nameFirstChar = -1632032488 - (ViewConfiguration.getLongPressTimeout() >> 16);
        int nameLengthOffset = TextUtils.indexOf("", '0') - 18;
        int namePosition = 301491218 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
        float pointLength = PointF.length(0.0F, 0.0F);
        name = decodeString(nameDelta, nameFirstChar, nameLengthOffset, namePosition,
                (byte) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) - 78)).intern();
        short tagDelta = (short) TextUtils.indexOf("", "", 0);
        int tagFirstChar = TextUtils.getOffsetAfter("", 0) - 1632032488;
        int tagLengthOffset = -19 - Color.green(0);
        int tagPosition = android.os.Process.getGidForName("") + 301491253;
        float complexToFloat = TypedValue.complexToFloat(0);
        tag = decodeString(tagDelta, tagFirstChar, tagLengthOffset, tagPosition,
                (byte) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) - 14)).intern();
        short titleDelta = (short) View.resolveSize(0, 0);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        title = decodeString(titleDelta, -1632032488 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                -19 - View.getDefaultSize(0, 0), 301491285 - ImageFormat.getBitsPerPixel(0),
                (byte) (103 - Color.red(0))).intern();
        short labelDelta = (short) View.MeasureSpec.getSize(0);
        int labelFirstChar = (ViewConfiguration.getFadingEdgeLength() >> 16) - 1632032476;
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        float secondComplexToFloat = TypedValue.complexToFloat(0);
        decodeString(labelDelta, labelFirstChar, (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 40,
                301491320 - (secondComplexToFloat > 0.0F ? 1 : secondComplexToFloat == 0.0F ? 0 : -1),
                (byte) (75 - (ViewConfiguration.getScrollBarSize() >> 8))).intern();
    }

    /**
     * Returns joinParts(name, suffix): the name field, the decoded separator, then the suffix,
     * with a null suffix adding nothing.
     */
    public final String joinWithName(String suffix) {
        int zero = 2 % 2;
        int step = stepA + 7;
        stepIndex = step % 128;
        int parity = step % 2;
        String currentName = name;
        if (parity == 0) {
            joinParts(currentName, suffix);
            ((StringDecryptor) null).baseHashCode();
            throw null;
        }
        return joinParts(currentName, suffix);
    }

    /**
     * Same result shape as joinWithName, but with the tag field as prefix.
     */
    public final String joinWithTag(String suffix) {
        int zero = 2 % 2;
        int step = stepA + 23;
        stepIndex = step % 128;
        int parity = step % 2;
        String joined = joinParts(tag, suffix);
        int nextStep = stepIndex + 63;
        stepA = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return joined;
    }

    // Joins both parts with a decoded separator; null parts become empty.
    private static String joinParts(String prefix, String suffix) {
        int zero = 2 % 2;
        StringBuilder builder = new StringBuilder();
        // A null prefix is replaced by an empty string so that append never writes the text null;
        // the suffix gets the same treatment below.
        if (prefix != null) {
            int step = stepA + 69;
            stepIndex = step % 128;
            int parity = step % 2;
        } else {
            prefix = "";
        }
        // The separator is decoded again on every call and always sits between the two parts; for
        // example, prefix "a" and a null suffix give "a" followed by the separator alone.
        String joined = builder.append(prefix)
                .append(decodeString((short) KeyEvent.keyCodeFromString(""),
                        -1632032545 - ExpandableListView.getPackedPositionType(0L), ImageFormat.getBitsPerPixel(0) - 52,
                        Color.green(0) + 301491334, (byte) (-96 - Color.blue(0))).intern())
                .append(suffix == null ? "" : suffix)
                .toString();
        int nextStep = stepA + 65;
        stepIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return joined;
    }

    /**
     * Returns the title cached by the constructor; no decoding happens here.
     */
    public final String getTitle() {
        int zero = 2 % 2;
        int step = stepIndex;
        int next = step + 49;
        stepA = next % 128;
        int parity = next % 2;
        String currentTitle = title;
        if (parity != 0) {
            ((StringDecryptor) null).baseHashCode();
            throw null;
        }
        step += 53;
        stepA = step % 128;
        int nextParity = step % 2;
        return currentTitle;
    }

    /**
     * Returns the name cached by the constructor, the same value joinWithName uses as its prefix.
     */
    public final String getName() {
        int zero = 2 % 2;
        int step = stepA + 77;
        stepIndex = step % 128;
        int parity = step % 2;
        String currentName = name;
        if (parity == 0) {
            int crash = 54 / 0;
        }
        return currentName;
    }

    /**
     * Decodes the label on every call instead of caching it in a field; intern makes repeated
     * calls return the same instance.
     */
    public static String decodeLabel() {
        int zero = 2 % 2;
        int step = stepIndex + 65;
        stepA = step % 128;
        int parity = step % 2;
        short delta = (short) TextUtils.indexOf("", "", 0);
        int firstChar = Color.red(0) - 1632032476;
        int lengthOffset = ExpandableListView.getPackedPositionGroup(0L) - 39;
        int position = 301491320 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        String label = decodeString(delta, firstChar, lengthOffset, position,
                (byte) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 75)).intern();
        int nextStep = stepIndex + 119;
        stepA = nextStep % 128;
        int nextParity = nextStep % 2;
        return label;
    }

    // Decodes a string from the table, walking backwards from the given position.
    private static String decodeString(short delta, int firstChar, int lengthOffset, int position, byte key) {
        String result;
        // All loop state lives in static DecodeState5 fields, so the whole decode holds its lock;
        // two threads decoding at once would otherwise overwrite each other's index and previous
        // char.
        synchronized (DecodeState5.lock) {
            StringBuilder builder = new StringBuilder();
            int step = keyStep;
            // The output length is lengthOffset plus keyStep; only the value -1 switches to
            // reading the length from the table.
            int length = lengthOffset + step;
            int lengthFromTable;
            if (length == -1) {
                lengthFromTable = 1;
            } else {
                lengthFromTable = 0;
            }
            if (lengthFromTable != 0) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    // The table entry at keySeed + position holds the length; adding keyStep and
                    // casting to byte wraps any sum above 127 to a negative number, which yields
                    // an empty string below.
                    length = (byte) (bytes[keySeed + position] + step);
                } else {
                    length = (short) (shortTable[keySeed + position] + step);
                }
            }
            // A length of zero or less skips all reads and returns an empty string.
            if (length > 0) {
                // The index starts at the last table slot of this string, and the loop reads
                // length - 1 bytes downwards. With p = keySeed + position and a direct length of
                // 3, reads go p + 1 then p; with a table length of 3, the added 1 makes them p + 2
                // then p + 1, skipping the length byte at p.
                DecodeState5.index = position + length - 2 + keySeed + lengthFromTable;
                DecodeState5.key = key;
                // The first char never comes from the table: it is firstChar plus offset, cut to
                // 16 bits by the char cast.
                DecodeState5.current = (char) (firstChar + offset);
                builder.append(DecodeState5.current);
                DecodeState5.previous = DecodeState5.current;
                DecodeState5.count = 1;
                while (DecodeState5.count < length) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte value = bytes[DecodeState5.index--];
                        // Each char is the previous char plus ((byte + delta) cast to byte, XOR
                        // key); char addition wraps modulo 65536, so the chain has to be rebuilt
                        // in order from the first char.
                        DecodeState5.current = (char) (DecodeState5.previous + ((byte) (value + delta) ^ DecodeState5.key));
                    } else {
                        short value = shortTable[DecodeState5.index--];
                        DecodeState5.current = (char) (DecodeState5.previous + ((short) (value + delta) ^ DecodeState5.key));
                    }
                    builder.append(DecodeState5.current);
                    DecodeState5.previous = DecodeState5.current;
                    DecodeState5.count++;
                }
            }
            result = builder.toString();
        }
        return result;
    }

    /**
     * Assigns the constants and table that every decodeString call depends on; calling it again
     * only reassigns the same values.
     */
    static void initTables() {
        keySeed = -301491218;
        keyStep = 54;
        offset = 1632032592;
        byteTable = new byte[]{76, -66, -121, 120, -125, 8, -73, -71, 73, 75, -11, 114, 77, -76, 71, -95, 74, -73, 77, 74,
                -115, 15, -65, -79, -122, 118, -120, -78, 71, 117, -79, 78, -78, -66, 12, -2, -57, 56, -61, 72, -9, -7,
                9, 11, -75, 50, 13, -12, 7, -31, 10, -9, 13, 10, -51, 79, -1, -15, -58, 76, -78, -14, 7, 53, -15, 14,
                -14, -2, -103, 107, 82, -83, 86, -35, 98, 108, -100, -98, 32, -89, -104, 97, -110, 116, -97, 98, -104,
                -97, 88, -38, 106, 100, 83, -85, 85, 103, -110, -96, 100, -101, 103, 107, -75, 125, -13, 64, 118, -120,
                67, 73, -76, -74, 73, 73, -92, -75, 15, -39, 9, -31, 7, 22, -62, 12, 40, -37, 7, 24, -27, 55, 0, 0, 0,
                0, 0, 0};
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
