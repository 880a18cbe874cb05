/*
 * Tracks whether the device has an active network and notifies registered listeners when
 * connectivity returns. The constructor registers this receiver with the application context. Each
 * broadcast is handled by a task posted to the main thread, which queries ConnectivityManager and
 * updates the synchronized connected flag only when it changes. Listeners are called, from a copy
 * of the set, only on a change to connected. Listener changes and snapshots share the instance
 * monitor, so callbacks may add or remove listeners safely during notification. Strings come from
 * decode over the static encodedChars table, which the static block fills before decoding the tag.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashSet;
import java.util.Set;

public final class NetworkReceiver extends BroadcastReceiver {

    /**
     * Shared source table that decode slices by offset and length; it must be set before any
     * decode, which is why the static block calls initEncodedChars first.
     */
    private static char[] encodedChars;
    static String TAG;

    static {
        initEncodedChars();
        TAG = decode("", new int[]{}, false).intern();
    }

    /**
     * A HashSet ignores duplicate registrations; every access holds this instance's monitor.
     */
    private final Set<NetworkListener> listeners;
    private final Context appContext;
    /**
     * Starts false, so the first broadcast that finds a connection counts as a change and notifies
     * listeners.
     */
    private boolean connected = false;

    public NetworkReceiver(Context context) {
        listeners = new HashSet<>();
        // Registration and unregister() use this same context, which unregisterReceiver needs in
        // order to find the registration.
        appContext = context.getApplicationContext();
        Logger.info(TAG, decode("", new int[]{}, true).intern());
        final IntentFilter filter = new IntentFilter();
        filter.addAction(decode("", new int[]{}, false).intern());
        appContext.registerReceiver(this, filter);
    }

    public void unregister() {
        appContext.unregisterReceiver(this);
    }


    public void addListener(NetworkListener listener) {
        synchronized (this) {
            listeners.add(listener);
        }
    }
    public void removeListener(NetworkListener listener) {
        synchronized (this) {
            listeners.remove(listener);
        }
    }
    /**
     * Copies the set under the lock, so iteration happens unlocked and is unaffected by concurrent
     * add or remove calls.
     */
    private synchronized Set<NetworkListener> snapshotListeners() {
        return new HashSet<>(listeners);
    }
    /**
     * Listeners run on the caller's thread; from onReceive that is the main thread.
     */
    public void notifyListeners() {
        for (NetworkListener listener : snapshotListeners()) {
            listener.onNetworkAvailable();
        }
    }
    public void drainListeners() {
        for (NetworkListener ignored : snapshotListeners()) {
            // Walks a snapshot of the listeners without notifying them.
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                boolean hasConnection = isNetworkConnected(context);

                // Only transitions act: false to true stores and notifies, true to false only
                // stores, and a repeated state is ignored.
                if (hasConnection != isConnected()) {
                    setConnected(hasConnection);

                    if (hasConnection) {
                        notifyListeners();
                    }
                }
            }
        });
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    private synchronized void setConnected(boolean connected) {
        this.connected = connected;
    }

    /**
     * Returns false for a null context or when there is no active network.
     */
    static boolean isNetworkConnected(final Context context) {
        final NetworkInfo networkInfo = getActiveNetworkInfo(context);
        if (networkInfo != null && networkInfo.isConnected()) {
            Logger.debug(TAG, decode("", new int[]{}, true).intern() + networkInfo.getTypeName()
                    + decode("", new int[]{}, true).intern());
            return true;
        }
        return false;
    }

    private static NetworkInfo getActiveNetworkInfo(final Context context) {
        if (context != null) {
            final ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(decode(null, new int[]{}, true).intern());
            return connectivityManager.getActiveNetworkInfo();
        }
        return null;
    }

    // Restores an encoded string from the shared character table.
    private static String decode(String mask, int[] params, boolean reverse) {
        try {
            byte[] maskBytes = mask != null ? mask.getBytes("") : null;
            String result;
            synchronized (DecoderState.lock) {
                // params holds the offset into encodedChars, the length, the shift and the
                // rotation, so it needs at least four entries.
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] source = encodedChars;
                char[] chars = new char[length];
                System.arraycopy(source, offset, chars, 0, length);
                if (maskBytes != null) {
                    char[] decoded = new char[length];
                    DecoderState.index = 0;
                    char previous = '\0';
                    while (DecoderState.index < length) {
                        // Each char is doubled, plus 1 where the mask byte is 1, minus the
                        // previously decoded char; for example, 5 with mask 1 and previous 0 gives
                        // 11, then 7 with mask 0 gives 14 - 11 = 3.
                        if (maskBytes[DecoderState.index] == 1) {
                            decoded[DecoderState.index] = (char) ((chars[DecoderState.index] << 1) + 1 - previous);
                        } else {
                            decoded[DecoderState.index] = (char) ((chars[DecoderState.index] << 1) - previous);
                        }
                        previous = decoded[DecoderState.index];
                        DecoderState.index++;
                    }
                    chars = decoded;
                }
                // Moves the first rotation chars to the end; with length 5 and rotation 2, "abcde"
                // becomes "cdeab".
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int remaining = length - rotation;
                    System.arraycopy(copy, 0, chars, remaining, rotation);
                    System.arraycopy(copy, rotation, chars, 0, remaining);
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
                // Subtracts the shift from every char; for example, 'd' (100) with shift 3 becomes
                // 'a' (97).
                if (shift > 0) {
                    DecoderState.index = 0;
                    while (DecoderState.index < length) {
                        chars[DecoderState.index] = (char) (chars[DecoderState.index] - params[2]);
                        DecoderState.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Replaces the shared table; any decode after this reads the new array.
     */
    static void initEncodedChars() {
        encodedChars = new char[]{};
    }

    /**
     * The cast to T is erased at runtime, so any Throwable passes through unchecked; the method
     * never returns, and its return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
