/*
 * Wraps a MediaPlayer.OnCompletionListener so that each completion event goes first to a
 * CompletionCallback and then to the wrapped listener, if one is set. Any throwable from the
 * callback is caught and passed to ErrorReporter with two messages built by decode, so forwarding
 * still happens after a failing callback. decode is the same backward delta routine as in
 * AwesomeAdsAdapter and shares DeltaDecoderState and its lock with it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class MediaPlayerCompletionListener
        extends ListenerWrapper<MediaPlayer.OnCompletionListener>
        implements MediaPlayer.OnCompletionListener {
    /**
     * Receives the wrapper itself along with the player, so an implementation can reach the
     * wrapper's state.
     */
    public interface CompletionCallback {
        void onCompletion(MediaPlayerCompletionListener listener, MediaPlayer mp);
    }

    private static int callCounter = 1;
    private static int stepCounter;
    private static short[] cipherShorts;
    private static int charBase = 1477946169;
    private static int tableOffset = -1112470941;
    /**
     * The lengths passed in onCompletion are near -65, and -65 + 64 gives -1, the value that makes
     * decode take its char count from the table.
     */
    private static int lengthOffset = 64;
    private static byte[] cipherBytes = {};
    /**
     * The constructor does not check this for null; a null callback throws NullPointerException
     * inside the try in onCompletion, where it is caught and reported like any other failure.
     */
    private CompletionCallback callback;

    /**
     * The wrapped listener is handed to ListenerWrapper and may be null, because onCompletion
     * checks getWrappedListener before forwarding.
     */
    public MediaPlayerCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener, CompletionCallback completionCallback) {
        super(onCompletionListener);
        this.callback = completionCallback;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int zero = 2 % 2;
        int next = callCounter + 55;
        stepCounter = next % 128;
        int parity = next % 2;
        // Catching Throwable means even errors from the callback cannot stop the event from
        // reaching the wrapped listener below.
        try {
            callback.onCompletion(this, mediaPlayer);
        } catch (Throwable e) {
            short shift = (short) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            int first = -1477946090 - View.MeasureSpec.getSize(0);
            int length = -65 - TextUtils.indexOf("", "", 0);
            // The tap timeout shifted right by 16 only alters the offset when that timeout reaches
            // 65536.
            int offset = 1112470941 - (ViewConfiguration.getTapTimeout() >> 16);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            String text = decode(shift, first, length, offset,
                    (byte) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 110)).intern();
            float maxVolume = AudioTrack.getMaxVolume();
            // The first decoded string, the second decoded string, the caught throwable and false
            // are passed in that order.
            ErrorReporter.reportError(text,
                    decode((short) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                    (ViewConfiguration.getScrollDefaultDelay() >> 16) - 1477946100, TextUtils.indexOf("", "") - 65,
                    1112470970 - KeyEvent.normalizeMetaState(0), (byte) (-60 - TextUtils.lastIndexOf("", '0', 0)))
                    .intern(), e, false);
        }
        // Forwarding comes after the callback, so the callback always sees the event before the
        // wrapped listener does.
        if (getWrappedListener() != null) {
            getWrappedListener().onCompletion(mediaPlayer);
        }
        int after = stepCounter + 85;
        callCounter = after % 128;
        if (after % 2 == 0) {
            int crash = 12 / 0;
        }
    }

    // Decodes an obfuscated string by accumulating xor-ed deltas read backwards from the cipher table.
    private static String decode(short shift, int first, int length, int offset, byte key) {
        String result;
        // The same lock as AwesomeAdsAdapter.decode, because both methods write the same
        // DeltaDecoderState statics.
        synchronized (DeltaDecoderState.LOCK) {
            StringBuilder builder = new StringBuilder();
            int base = lengthOffset;
            int count = length + base;
            int fromTable;
            if (count == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                byte[] bytes = cipherBytes;
                if (bytes != null) {
                    // Casting to byte limits a count read from the table to -128..127; a stored
                    // count that is zero or negative produces an empty string.
                    count = (byte) (bytes[tableOffset + offset] + base);
                } else {
                    count = (short) (cipherShorts[tableOffset + offset] + base);
                }
            }
            if (count > 0) {
                // With fromTable = 1, count 3 and offset + tableOffset = 20, position starts at 22
                // and reads 22 and 21, leaving index 20 to the stored count.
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
}
