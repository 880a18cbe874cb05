/*
 * Wraps a View.OnTouchListener so that a TouchCallback is told of each touch event before the
 * wrapped listener handles it. onTouch ignores the callback's boolean result, reports any
 * Throwable from it through ErrorReporter.report with two strings built by decode, and then
 * returns the wrapped listener's result, or false when there is none. decode turns pairs of packed
 * ints into chars using a 16-round Feistel loop, working on a copy of the static keyTable while
 * holding Cell.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

public final class TouchListenerWrapper extends ListenerWrapper<View.OnTouchListener> implements View.OnTouchListener {
    private static int opaqueCounter = 1;
    private static int opaqueState;
    private static int[] keyTable = {};
    private TouchCallback callback;

    public interface TouchCallback {
        boolean notifyTouch(TouchListenerWrapper touchListenerWrapper, View view, MotionEvent motionEvent);
    }

    public TouchListenerWrapper(View.OnTouchListener onTouchListener, TouchCallback touchCallback) {
        super(onTouchListener);
        this.callback = touchCallback;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = 2 % 2;
        int i1 = opaqueCounter + 115;
        opaqueState = i1 % 128;
        int i2 = i1 % 2;
        TouchCallback touchCallback = this.callback;
        try {
            // Both branches call notifyTouch, and the NullPointerException from throw null on the
            // odd branch is caught and reported like any other failure of the callback.
            if (i2 != 0) {
                touchCallback.notifyTouch(this, view, motionEvent);
                hashCode();
                throw null;
            }
            touchCallback.notifyTouch(this, view, motionEvent);
        } catch (Throwable th) {
            // TextUtils.lastIndexOf("", '0') returns -1, so this length is 24;
            // MeasureSpec.getMode(0) is 0, so the second length is 28.
            ErrorReporter.report(decode(new int[]{}, TextUtils.lastIndexOf("", '0') + 25)
                    .intern(),
                    decode(new int[]{},
                    28 - View.MeasureSpec.getMode(0)).intern(), th, false);
        }
        // Whether the touch is consumed depends only on the wrapped listener, not on the callback.
        if (getListener() != null) {
            boolean onTouch = getListener().onTouch(view, motionEvent);
            int i3 = opaqueState + 17;
            opaqueCounter = i3 % 128;
            if (i3 % 2 == 0) {
                throw null;
            }
            return onTouch;
        }
        int i3 = opaqueState + 29;
        opaqueCounter = i3 % 128;
        int i4 = i3 % 2;
        return false;
    }

    /* Block-decrypts the packed ints with a 16-round Feistel cipher keyed by keyTable. */
    private static String decode(int[] encoded, int length) {
        String str;
        synchronized (Cell.lock) {
            char[] block = new char[4];
            char[] output = new char[encoded.length << 1];
            // transformKey changes the key array, so cloning keeps keyTable the same for every
            // later call.
            int[] key = (int[]) keyTable.clone();
            Cell.index = 0;
            // Each step reads two ints, so encoded must have an even length or encoded[Cell.index
            // + 1] goes out of bounds.
            while (Cell.index < encoded.length) {
                block[0] = (char) (encoded[Cell.index] >> 16);
                block[1] = (char) encoded[Cell.index];
                block[2] = (char) (encoded[Cell.index + 1] >> 16);
                block[3] = (char) encoded[Cell.index + 1];
                // The two ints rebuild the 32-bit left and right halves from their high and low
                // 16-bit chars.
                Cell.left = (block[0] << 16) + block[1];
                Cell.right = (block[2] << 16) + block[3];
                Cell.transformKey(key);
                for (int round = 0; round < 16; round++) {
                    Cell.right = Cell.roundFunction(Cell.left ^= key[round]) ^ Cell.right;
                    int swap = Cell.left;
                    Cell.left = Cell.right;
                    Cell.right = swap;
                }
                // The swap undoes the swap from the last round before the halves are XORed with
                // key[16] and key[17].
                int swap = Cell.left;
                Cell.left = Cell.right;
                Cell.right = swap;
                Cell.right = swap ^ key[16];
                Cell.left ^= key[17];
                int leftResult = Cell.left;
                int rightResult = Cell.right;
                block[0] = (char) (Cell.left >>> 16);
                block[1] = (char) Cell.left;
                block[2] = (char) (Cell.right >>> 16);
                block[3] = (char) Cell.right;
                // The key is transformed again after the block, so each block is processed with a
                // key state that follows on from the blocks before it.
                Cell.transformKey(key);
                output[Cell.index << 1] = block[0];
                output[(Cell.index << 1) + 1] = block[1];
                output[(Cell.index << 1) + 2] = block[2];
                output[(Cell.index << 1) + 3] = block[3];
                Cell.index += 2;
            }
            // Each int pair gives four chars; length cuts off the unused tail and must not exceed
            // twice encoded.length.
            str = new String(output, 0, length);
        }
        return str;
    }
}
