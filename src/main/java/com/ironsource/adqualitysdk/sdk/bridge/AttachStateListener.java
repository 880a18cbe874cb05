/*
 * Forwards a view's attach and detach events into the bridge. Each event packs the listener and
 * the view into an argument list with ViewBinder.buildArgs and hands it to the attach or detach
 * ConfigSection given at construction. When sync is set, that section is dispatched on the calling
 * thread; otherwise a Notifier wrapping the same section and arguments is posted through
 * TaskExecutor. Throwables from building, dispatching or posting are caught in notifyView and
 * logged under the context's log name with the section's name appended, rather than thrown back to
 * the view.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;

import java.util.List;

final class AttachStateListener implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View view) {
        // The static counters are advanced on every callback and reduced modulo 128, so they
        // always stay in 0..127.
        int zero = 2 % 2;
        int tick = callCounter + 21;
        callDepth = tick % 128;
        int tickParity = tick % 2;
        notifyView(attachDispatcher, view);
        int tock = callCounter + 79;
        callDepth = tock % 128;
        int tockParity = tock % 2;
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        int zero = 2 % 2;
        int tick = callDepth + 31;
        callCounter = tick % 128;
        int tickParity = tick % 2;
        notifyView(detachDispatcher, view);
        if (tickParity == 0) {
            throw null;
        }
    }

    /**
     * Stores the dispatch inputs. args is the template list that buildArgs combines with the
     * listener and view on every event, and sync chooses between inline and posted dispatch.
     */
    AttachStateListener(ViewBinder viewBinder, ConfigSection attachDispatcher, ConfigSection detachDispatcher, List list, boolean sync, BridgeCallback2 callback, CallContext callContext) {
        this.viewBinder = viewBinder;
        this.attachDispatcher = attachDispatcher;
        this.detachDispatcher = detachDispatcher;
        this.args = list;
        this.sync = sync;
        this.callback = callback;
        this.context = callContext;
    }

    private void notifyView(ConfigSection dispatcher, View view) {
        int zero = 2 % 2;
        int tick = callCounter + 49;
        callDepth = tick % 128;
        int tickParity = tick % 2;
        List list = args;
        try {
            List callArgs;
            if (tickParity != 0) {
                Object[] values = new Object[3];
                values[1] = this;
                values[1] = view;
                callArgs = ViewBinder.buildArgs(list, values);
                if (sync) {
                    dispatcher.dispatch(callback, context, callArgs);
                    return;
                }
            } else {
                callArgs = ViewBinder.buildArgs(list, new Object[]{this, view});
                if (sync) {
                    dispatcher.dispatch(callback, context, callArgs);
                    return;
                }
            }
            // Reached only when sync is false: the already built arguments are deferred to
            // TaskExecutor, so the section's work runs after the view callback returns.
            TaskExecutor.post(new Notifier(this, dispatcher, callArgs));
        } catch (Throwable th) {
            // The catch covers argument building, inline dispatch and posting alike; the message
            // is a decoded prefix followed by the dispatcher's name, and the throwable is passed
            // on to the logger.
            BridgeLogger.log(context.getLogName(), decrypt("", TextUtils.indexOf("", "", 0, 0)).intern() + dispatcher.getName(), th);
            return;
        }
        int tock = callCounter + 85;
        callDepth = tock % 128;
        int tockParity = tock % 2;
    }

    // Decodes an obfuscated string; the first four chars form the key block
    private static String decrypt(String encoded, int seed) {
        // A null input passes through as a null array. Crypto.index and Crypto.temp are static and
        // shared by every caller, so they are only touched while Crypto.lock is held.
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String result;
        synchronized (Crypto.lock) {
            char[] decoded = Crypto.decrypt(decodeKey, chars, seed);
            Crypto.index = 4;
            while (Crypto.index < decoded.length) {
                Crypto.temp = Crypto.index - 4;
                // Each char from position 4 onward is xored with one of the four leading chars,
                // cycling by index % 4, and with its distance past that block times decodeKey. For
                // example, position 6 uses decoded[2] and 2 * decodeKey; the char cast keeps only
                // the low 16 bits.
                decoded[Crypto.index] = (char) (int) (decoded[Crypto.index] ^ decoded[Crypto.index % 4] ^ Crypto.temp * decodeKey);
                Crypto.index++;
            }
            result = new String(decoded, 4, decoded.length - 4);
        }
        return result;
    }


    private ViewBinder viewBinder;
    private ConfigSection attachDispatcher;
    private ConfigSection detachDispatcher;
    private List args;
    private boolean sync;
    final BridgeCallback2 callback;
    final CallContext context;
    /**
     * Shared by all decrypt calls and mixed into every character the loop rewrites.
     */
    private static long decodeKey = 4614578234725826372L;
    /**
     * Shared by all instances; each update reduces the value modulo 128.
     */
    private static int callCounter = 1;
    private static int callDepth = 0;


}
