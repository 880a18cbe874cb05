/*
 * Wraps a MediaPlayer.OnPreparedListener so that a PreparedCallback hears about each prepare event
 * before the wrapped listener does. onPrepared notifies the callback and passes any Throwable from
 * it to ErrorReporter.report together with two strings built by decode, so a failing callback does
 * not stop the wrapped listener from running. The static opaqueCounter and opaqueState fields are
 * updated from each other modulo 128 on each call and are shared by all instances. decode rebuilds
 * text from the static encodedChars array while holding DecoderState.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

public final class PreparedListenerWrapper extends ListenerWrapper<MediaPlayer.OnPreparedListener> implements MediaPlayer.OnPreparedListener {
    private static int opaqueCounter = 1;
    private static int opaqueState;
    private static char[] encodedChars = {};
    /**
     * Set once by the constructor and read on every onPrepared call; it is notified before the
     * wrapped listener.
     */
    private PreparedCallback callback;

    public interface PreparedCallback {
        void notifyPrepared(PreparedListenerWrapper preparedListenerWrapper, MediaPlayer mediaPlayer);
    }

    public PreparedListenerWrapper(MediaPlayer.OnPreparedListener onPreparedListener, PreparedCallback preparedCallback) {
        super(onPreparedListener);
        this.callback = preparedCallback;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int i = 2 % 2;
        // Only the parity of the sum picks a branch; both branches call notifyPrepared, and the
        // NullPointerException from throw null on the odd branch is caught by the same catch
        // below.
        int i1 = opaqueCounter + 59;
        opaqueState = i1 % 128;
        int i2 = i1 % 2;
        PreparedCallback preparedCallback = this.callback;
        try {
            if (i2 != 0) {
                preparedCallback.notifyPrepared(this, mediaPlayer);
                throw null;
            }
            preparedCallback.notifyPrepared(this, mediaPlayer);
        } catch (Throwable th) {
            ErrorReporter.report(decode("",
                    new int[]{}, true).intern(),
                    decode("",
                    new int[]{}, false).intern(), th, false);
        }
        // The wrapped listener may be null, and it runs whether or not the callback threw, because
        // the catch above absorbs every Throwable.
        if (getWrappedListener() != null) {
            int i3 = opaqueState + 115;
            opaqueCounter = i3 % 128;
            int i4 = i3 % 2;
            getWrappedListener().onPrepared(mediaPlayer);
        }
        int i3 = opaqueCounter + 95;
        opaqueState = i3 % 128;
        int i4 = i3 % 2;
    }

    /* Rebuilds an obfuscated string from encodedChars: bit-unpacks, rotates, optionally reverses and shifts the chars. */
    private static String decode(String bits, int[] params, boolean reverse) {
        try {
            // A null bits argument leaves bytes null, which skips the bit-unpacking pass so that
            // only the rotation, reversal and shift passes apply.
            byte[] bytes = bits != null ? bits.getBytes("") : null;
            String result;
            // DecoderState.index is static and shared by every caller, so the whole decode runs
            // under one lock to stop concurrent calls from moving each other's loop index.
            synchronized (DecoderState.lock) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] source = encodedChars;
                char[] chars = new char[length];
                // offset plus length must lie inside encodedChars; otherwise arraycopy throws, and
                // rethrow passes the exception on to the caller.
                System.arraycopy(source, offset, chars, 0, length);
                if (bytes != null) {
                    char[] unpacked = new char[length];
                    DecoderState.index = 0;
                    char previous = '\0';
                    while (DecoderState.index < length) {
                        if (bytes[DecoderState.index] == 1) {
                            // Each output char is twice the input char, plus the bit, minus the
                            // previous output char; for example, chars {3,4} with bits {1,0} give
                            // 7-0=7, then 8-7=1.
                            unpacked[DecoderState.index] = (char) ((chars[DecoderState.index] << 1) + 1 - previous);
                        } else {
                            unpacked[DecoderState.index] = (char) ((chars[DecoderState.index] << 1) - previous);
                        }
                        previous = unpacked[DecoderState.index];
                        DecoderState.index++;
                    }
                    chars = unpacked;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int rest = length - rotation;
                    // Rotates left by rotation places; with length 5 and rotation 2, "abcde"
                    // becomes "cdeab", because copy[0..1] moves to positions 3..4 and copy[2..4]
                    // moves to 0..2.
                    System.arraycopy(copy, 0, chars, rest, rotation);
                    System.arraycopy(copy, rotation, chars, 0, rest);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    DecoderState.index = 0;
                    while (DecoderState.index < length) {
                        reversed[DecoderState.index] = chars[length - DecoderState.index - 1];
                        DecoderState.index++;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    DecoderState.index = 0;
                    while (DecoderState.index < length) {
                        // The shift is subtracted after the reversal pass, so it applies to the
                        // final order; a shift of zero or less leaves the chars unchanged.
                        chars[DecoderState.index] = (char) (chars[DecoderState.index] - params[2]);
                        DecoderState.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The cast to T is erased at run time, so checked exceptions pass through undeclared, and the
     * RuntimeException return type lets callers write throw rethrow(th).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
