/*
 * Forwards each layout change of a view into the bridge. The listener, the view, and the new and
 * old left, top, right and bottom bounds are combined with the stored args through
 * ViewBinder.buildArgs. With sync unset, the list goes to a LayoutNotifier posted on TaskExecutor;
 * with sync set, the ConfigSection is dispatched on the calling thread with the callback and
 * context. Throwables from building, posting or dispatching are caught and logged with the
 * dispatcher's name.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

import java.util.List;

final class LayoutChangeListener implements View.OnLayoutChangeListener {
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int zero = 2 % 2;
        Throwable failure;
        // The labeled block lets both try blocks share one logging path: a caught throwable is
        // saved in failure, and breaking out falls through to the log call, while the normal paths
        // return before reaching it.
        dispatch: {
            List callArgs;
            try {
                // The order is fixed: listener, view, then left, top, right, bottom, then oldLeft,
                // oldTop, oldRight, oldBottom, each int boxed as an Integer.
                callArgs = ViewBinder.buildArgs(args, new Object[]{this, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom});
                if (!sync) {
                    TaskExecutor.post(new LayoutNotifier(this, callArgs));
                    return;
                }
            } catch (Throwable th) {
                failure = th;
                break dispatch;
            }
            int tick = callDepth + 79;
            callCounter = tick % 128;
            int tickParity = tick % 2;
            ConfigSection target = dispatcher;
            try {
                if (tickParity != 0) {
                    target.dispatch(callback, context, callArgs);
                    ((LayoutChangeListener) null).superHashCode();
                    throw null;
                }
                target.dispatch(callback, context, callArgs);
            } catch (Throwable th) {
                failure = th;
                break dispatch;
            }
            int tock = callDepth + 77;
            callCounter = tock % 128;
            if (tock % 2 != 0) {
                ((LayoutChangeListener) null).superHashCode();
                throw null;
            }
            return;
        }
        // Reached only through a break, with failure set by one of the two catch blocks.
        BridgeLogger.log(context.getLogName(), decrypt("", android.os.Process.getGidForName("") + 19422).intern() + dispatcher.getName(), failure);
    }

    /**
     * Stores the dispatch inputs; args is the template list merged into every layout event.
     */
    LayoutChangeListener(ViewBinder viewBinder, List list, boolean sync, ConfigSection dispatcherParam, BridgeCallback2 callback, CallContext callContext) {
        this.viewBinder = viewBinder;
        this.args = list;
        this.sync = sync;
        this.dispatcher = dispatcherParam;
        this.callback = callback;
        this.context = callContext;
    }

    final ConfigSection dispatcher;

    final BridgeCallback2 callback;

    final CallContext context;

    private static long decodeKey = -6191082541804156940L;
    private static int callCounter = 0;
    private static int callDepth = 1;

    // Decodes an obfuscated string with a position-dependent xor
    private static String decrypt(String encoded, int seed) {
        // Each output char is the input char xored with index times the key and with decodeKey,
        // cut to 16 bits. At index 0 the index term is zero, so only decodeKey's low bits apply.
        // XorState's key and index are static and shared, which is why the whole loop runs under
        // XorState.lock.
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String result;
        synchronized (XorState.lock) {
            XorState.key = seed;
            char[] decoded = new char[chars.length];
            XorState.index = 0;
            while (XorState.index < chars.length) {
                decoded[XorState.index] = (char) (int) (chars[XorState.index] ^ XorState.index * XorState.key ^ decodeKey);
                XorState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }

    private ViewBinder viewBinder;
    private List args;
    private boolean sync;
}
