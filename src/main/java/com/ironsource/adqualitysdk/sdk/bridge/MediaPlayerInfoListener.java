/*
 * Wraps a MediaPlayer.OnInfoListener: onInfo hands each info event (what, extra) to an
 * InfoCallback, reports any throwable from it through ErrorReporter, then returns the wrapped
 * listener's result, or false when none is wrapped. The callback's own boolean is not used in the
 * returned value. The error messages come from decode, which maps codes through the cipherChars
 * table under TableDecoderState.LOCK.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;

public final class MediaPlayerInfoListener
        extends ListenerWrapper<MediaPlayer.OnInfoListener>
        implements MediaPlayer.OnInfoListener {
    public interface InfoCallback {
        boolean onInfo(MediaPlayerInfoListener listener, MediaPlayer mp, int what, int extra);
    }

    private static int stepCounter;
    private static int callCounter = 1;
    /**
     * Subtracted from every char looked up in cipherChars to form the output char.
     */
    private static int charShift = 136;
    /**
     * With both flags set to true, decode always takes its byte branch; the char branch runs only
     * if this flag is false, and the codes branch only if both are false.
     */
    private static boolean decodeFromBytes = true;
    private static boolean decodeFromChars = true;
    private static char[] cipherChars = {};
    private InfoCallback callback;

    public MediaPlayerInfoListener(MediaPlayer.OnInfoListener onInfoListener, InfoCallback infoCallback) {
        super(onInfoListener);
        this.callback = infoCallback;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        int zero = 2 % 2;
        int next = callCounter + 119;
        stepCounter = next % 128;
        int parity = next % 2;
        // Read into a local once, so both calls below use the same callback reference.
        InfoCallback infoCallback = callback;
        try {
            if (parity != 0) {
                infoCallback.onInfo(this, mediaPlayer, what, extra);
                int crash = 92 / 0;
            } else {
                infoCallback.onInfo(this, mediaPlayer, what, extra);
            }
        } catch (Throwable e) {
            // The offset argument shifts every index before the table lookup, so each message's
            // offset picks its own region of cipherChars.
            ErrorReporter.reportError(decode(null, TextUtils.lastIndexOf("", '0', 0) + 128, null,
                    "")
                    .intern(),
                    decode(null, -16777089 - Color.rgb(0, 0, 0), null,
                    "")
                    .intern(), e, false);
        }
        // The wrapped listener's return value is what MediaPlayer sees, so it alone decides
        // whether the info event counts as handled.
        if (getWrappedListener() != null) {
            int after = callCounter + 119;
            stepCounter = after % 128;
            int afterParity = after % 2;
            return getWrappedListener().onInfo(mediaPlayer, what, extra);
        }
        return false;
    }

    // Decodes an obfuscated string by looking up the given codes, in reverse order, in the cipher table.
    private static String decode(String text, int offset, int[] codes, String encoded) {
        try {
            byte[] bytes = (byte[]) (encoded != null ? encoded.getBytes("") : encoded);
            char[] chars = (char[]) (text != null ? text.toCharArray() : text);
            String result;
            // The lock protects TableDecoderState.length and index, which are shared statics, from
            // concurrent decodes.
            synchronized (TableDecoderState.LOCK) {
                char[] table = cipherChars;
                int shift = charShift;
                if (decodeFromBytes) {
                    char[] decoded = new char[TableDecoderState.length = bytes.length];
                    TableDecoderState.index = 0;
                    while (TableDecoderState.index < TableDecoderState.length) {
                        // Output is built from the input reversed: with bytes {2, 5}, offset 1 and
                        // shift 3, decoded[0] = table[6] - 3 and decoded[1] = table[3] - 3.
                        decoded[TableDecoderState.index] = (char) (table[bytes[TableDecoderState.length - 1 - TableDecoderState.index] + offset] - shift);
                        TableDecoderState.index++;
                    }
                    return new String(decoded);
                }
                if (decodeFromChars) {
                    char[] decoded = new char[TableDecoderState.length = chars.length];
                    TableDecoderState.index = 0;
                    while (TableDecoderState.index < TableDecoderState.length) {
                        // The char branch subtracts the offset from each code where the byte
                        // branch adds it.
                        decoded[TableDecoderState.index] = (char) (table[chars[TableDecoderState.length - 1 - TableDecoderState.index] - offset] - shift);
                        TableDecoderState.index++;
                    }
                    return new String(decoded);
                }
                // Last branch: maps the int codes, again read from the end, through the same
                // table.
                char[] decoded = new char[TableDecoderState.length = codes.length];
                TableDecoderState.index = 0;
                while (TableDecoderState.index < TableDecoderState.length) {
                    decoded[TableDecoderState.index] = (char) (table[codes[TableDecoderState.length - 1 - TableDecoderState.index] - offset] - shift);
                    TableDecoderState.index++;
                }
                result = new String(decoded);
            }
            return result;
        } catch (Throwable thrown) {
            // Rethrows any failure, checked or not, without wrapping it, so callers see the
            // original exception type.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased at run time, so a checked exception passes through as if unchecked;
     * the method never returns, and its return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
