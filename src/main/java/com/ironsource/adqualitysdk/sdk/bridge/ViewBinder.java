/*
 * Lets script code attach to Android view, media player and WebView events, and manage the objects
 * involved. Each public method takes its arguments as a positional list and reads them with
 * getArg, getList and hasArg. The bind methods wrap a script Dispatcher and optional extra
 * arguments into a callback or listener object. The matching set methods install such a callback
 * on a View or MediaPlayer through ViewListenerHooks, either as it is or inside an adapter. When a
 * callback fires, buildArgs puts the callback, its wrapper and the event values ahead of the extra
 * arguments before dispatching, and other methods manage EventManager listeners, proxies,
 * WebInterface instances and wrapped WebView clients.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Inherits getArg from JsBridgeBase, and the instance methods pass this bridge into the listener
 * objects they build, so those objects are tied to the bridge that created them.
 */
public final class ViewBinder extends JsBridgeBase {

    /**
     * Builds a DispatchingListener from the Dispatcher at index 0 and, if present, the list at
     * index 1. If no Dispatcher is found it returns null and builds nothing. The returned
     * JsListener is the kind of object that registerHandler and unregisterHandler take.
     */
    public final JsListener createCallback(final ScriptContext context, final List<Object> args, final RequestContext rc) {
        Dispatcher view = getArg(args, 0, Dispatcher.class);
        List<Object> xtra = new ArrayList<>();
        if (args.size() > 1) {
            phase = (cursor + 119) % 128;
            // The extra list is copied into a fresh ArrayList rather than kept as given, so the
            // listener holds its own list of extra arguments.
            xtra.addAll(getArg(args, 1, List.class));
        }
        if (view != null) {
            DispatchingListener listener = new DispatchingListener(xtra, view, rc, context);
            int step = phase + 59;
            cursor = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return listener;
        } else {
            return null;
        }
    }

    /**
     * Removes the JsListener at index 0 from the EventManager singleton, undoing registerHandler;
     * like the other setters it returns null to the script.
     */
    public static Object unregisterHandler(List<Object> args) {
        cursor = (phase + 83) % 128;
        JsListener listener = getArg(args, 0, JsListener.class);
        EventManager.getInstance().removeListener(listener);
        int step = cursor + 45;
        phase = step % 128;
        if (step % 2 == 0) {
            int trap = 56 / 0;
        }
        return null;
    }

    /**
     * Adds the JsListener at index 0 to the EventManager singleton so that it receives the events
     * that manager sends out.
     */
    public static Object registerHandler(List<Object> args) {
        cursor = (phase + 59) % 128;
        JsListener listener = getArg(args, 0, JsListener.class);
        EventManager.getInstance().addListener(listener);
        int step = cursor + 63;
        phase = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Returns a ClickCallback that forwards each click to the Dispatcher at index 0 with the extra
     * list at index 1. If reading either argument throws, the error is logged under the script
     * context's name and null is returned instead of a callback.
     */
    public final Object bindClickListener(final ScriptContext context, List<Object> args, final RequestContext rc) {
        ListenerWrapper.ClickCallback callback;
        try {
            final Dispatcher dispatcher = getArg(args, 0, Dispatcher.class);
            final List<Object> xtra = getList(args, 1);
            callback = new ListenerWrapper.ClickCallback() {
                @Override
                public final void notifyClick(ListenerWrapper listener, View view) {
                    // The dispatched arguments are this callback, the ListenerWrapper and the
                    // clicked View, followed by the extra values; for extras [a, b] the script
                    // sees [callback, wrapper, view, a, b].
                    dispatcher.dispatch(rc, context, buildArgs(xtra, this, listener, view));
                }
            };
        } catch (Exception exc) {
            ErrorLogger.log(context.getName(), decryptWithKey((char) View.MeasureSpec.getSize(0), Long.compare(SystemClock.currentThreadTimeMillis(), -1L) - 1, View.MeasureSpec.getSize(0) + 34).intern(), exc);
            return null;
        }
        cursor = (phase + 23) % 128;
        return callback;
    }

    /**
     * Installs the ClickCallback at index 1 on the View at index 0.
     */
    public final Object setClickListener(List<Object> args) {
        phase = (cursor + 49) % 128;
        View view = getArg(args, 0, View.class);
        ListenerWrapper.ClickCallback callback = getArg(args, 1, ListenerWrapper.ClickCallback.class);
        // A true Boolean at index 2 installs the callback as it is; a false, missing or shorter
        // argument list wraps it in a ClickAdapter first.
        if (hasArg(args, 2)) {
            cursor = (phase + 11) % 128;
            ViewListenerHooks.setClickListener(view, callback);
            cursor = (phase + 17) % 128;
        } else {
            ViewListenerHooks.setClickListener(view, new ClickAdapter(callback));
            phase = (cursor + 107) % 128;
        }
        return null;
    }

    /**
     * Returns the View's current OnClickListener as ViewListenerHooks reports it, so script code
     * can inspect what is installed.
     */
    public static View.OnClickListener getClickListener(List<Object> args) {
        int step = cursor + 111;
        phase = step % 128;
        View.OnClickListener listener = ViewListenerHooks.getOnClickListener(getArg(args, step % 2 == 0 ? 1 : 0, View.class));
        int next = phase + 95;
        cursor = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return listener;
    }

    /**
     * Same pattern as bindClickListener for touch events, but the callback also receives the
     * MotionEvent and returns a value.
     */
    public final Object bindTouchListener(final ScriptContext context, List<Object> args, final RequestContext rc) {
        TouchListenerWrapper.TouchCallback callback;
        try {
            final Dispatcher dispatcher = getArg(args, 0, Dispatcher.class);
            final List<Object> xtra = getList(args, 1);
            callback = new TouchListenerWrapper.TouchCallback() {
                @Override
                public final boolean notifyTouch(TouchListenerWrapper listener, View view, MotionEvent motionEvent) {
                    // The Dispatcher's result is converted with asBoolean and returned as the
                    // outcome of notifyTouch, so the script decides the boolean passed back to the
                    // touch wrapper.
                    return dispatcher.dispatch(rc, context, buildArgs(xtra, this, listener, view, motionEvent)).asBoolean();
                }
            };
        } catch (Exception e) {
            ErrorLogger.log(context.getName(), decryptWithKey((char) (39702 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)), 35 - Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L), (byte) KeyEvent.getModifierMetaStateMask() + 35).intern(), e);
            return null;
        }
        phase = (cursor + 3) % 128;
        return callback;
    }

    /**
     * Installs the TouchCallback at index 1 on the View at index 0, directly when index 2 holds
     * true and otherwise inside a TouchAdapter.
     */
    public final Object setTouchListener(List<Object> args) {
        cursor = (phase + 41) % 128;
        View view = getArg(args, 0, View.class);
        TouchListenerWrapper.TouchCallback callback = getArg(args, 1, TouchListenerWrapper.TouchCallback.class);
        if (hasArg(args, 2)) {
            int step = cursor + 113;
            phase = step % 128;
            if (step % 2 == 0) {
                ViewListenerHooks.setTouchListener(view, callback);
                int trap = 95 / 0;
            } else {
                ViewListenerHooks.setTouchListener(view, callback);
            }
        } else {
            ViewListenerHooks.setTouchListener(view, new TouchAdapter(callback));
        }
        int next = cursor + 35;
        phase = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Returns the View's current OnTouchListener as ViewListenerHooks reports it.
     */
    public static View.OnTouchListener getTouchListener(List<Object> args) {
        int step = cursor + 63;
        phase = step % 128;
        return ViewListenerHooks.getOnTouchListener(getArg(args, step % 2 == 0 ? 1 : 0, View.class));
    }

    /**
     * Builds a PreparedCallback whose notifyPrepared dispatches [callback, wrapper, mediaPlayer,
     * extras...]; argument errors are logged and give null.
     */
    public final Object bindPreparedListener(final ScriptContext context, List<Object> args, final RequestContext rc) {
        PreparedListenerWrapper.PreparedCallback callback;
        try {
            final Dispatcher dispatcher = getArg(args, 0, Dispatcher.class);
            final List<Object> xtra = getList(args, 1);
            callback = new PreparedListenerWrapper.PreparedCallback() {
                @Override
                public final void notifyPrepared(PreparedListenerWrapper listener, MediaPlayer mp) {
                    dispatcher.dispatch(rc, context, buildArgs(xtra, this, listener, mp));
                }
            };
        } catch (Exception e) {
            ErrorLogger.log(context.getName(), decryptString("", -1 - TextUtils.lastIndexOf("", '0', 0)).intern(), e);
            return null;
        }
        phase = (cursor + 29) % 128;
        return callback;
    }

    /**
     * Builds an InfoCallback that passes the MediaPlayer and both int info values to the script,
     * then returns the dispatch result as a boolean from onInfo2.
     */
    public final Object bindInfoEventListener(final ScriptContext context, List<Object> args, final RequestContext rc) {
        MediaPlayerInfoListener.InfoCallback callback;
        try {
            final Dispatcher dispatcher = getArg(args, 0, Dispatcher.class);
            final List<Object> xtra = getList(args, 1);
            callback = new MediaPlayerInfoListener.InfoCallback() {
                @Override
                public final boolean onInfo2(MediaPlayerInfoListener listener, MediaPlayer mp, int i, int i2) {
                    return dispatcher.dispatch(rc, context, buildArgs(xtra, this, listener, mp, i, i2)).asBoolean();
                }
            };
        } catch (Exception e) {
            ErrorLogger.log(context.getName(), decryptWithKey((char) (ViewConfiguration.getMinimumFlingVelocity() >> 16), android.os.Process.getGidForName("") + 69, 39 - TextUtils.lastIndexOf("", '0', 0)).intern(), e);
            return null;
        }
        int step = cursor + 71;
        phase = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return callback;
    }

    /**
     * Builds a CompletionCallback for MediaPlayerCompletionListener; on completion the script gets
     * [callback, wrapper, mediaPlayer, extras...].
     */
    public final Object bindInfoListener(final ScriptContext context, List<Object> args, final RequestContext rc) {
        MediaPlayerCompletionListener.CompletionCallback callback;
        try {
            final Dispatcher dispatcher = getArg(args, 0, Dispatcher.class);
            final List<Object> xtra = getList(args, 1);
            callback = new MediaPlayerCompletionListener.CompletionCallback() {
                @Override
                public final void onCompletion2(MediaPlayerCompletionListener player, MediaPlayer mediaPlayer) {
                    dispatcher.dispatch(rc, context, buildArgs(xtra, this, player, mediaPlayer));
                }
            };
        } catch (Exception e) {
            String name = context.getName();
            float maxVolume = AudioTrack.getMaxVolume();
            ErrorLogger.log(name, decryptWithKey((char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)), Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L) + 107, Long.compare(ExpandableListView.getPackedPositionForChild(0, 0), 0L) + 47).intern(), e);
            return null;
        }
        int step = phase + 121;
        cursor = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return callback;
    }

    /**
     * Builds a SeekCallback that dispatches [callback, wrapper, mediaPlayer, extras...] when
     * MediaSeekEvents reports a seek.
     */
    public final Object bindSeekListener(final ScriptContext context, List<Object> args, final RequestContext rc) {
        MediaSeekEvents.SeekCallback callback;
        try {
            final Dispatcher dispatcher = getArg(args, 0, Dispatcher.class);
            final List<Object> xtra = getList(args, 1);
            callback = new MediaSeekEvents.SeekCallback() {
                @Override
                public final void onSeek(MediaSeekEvents listener, MediaPlayer mp) {
                    dispatcher.dispatch(rc, context, buildArgs(xtra, this, listener, mp));
                }
            };
        } catch (Exception e) {
            ErrorLogger.log(context.getName(), decryptString("", Long.compare(SystemClock.currentThreadTimeMillis(), -1L) - 1).intern(), e);
            return null;
        }
        int step = cursor + 89;
        phase = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return callback;
    }

    /**
     * Creates a LayoutChangeListener from the Dispatcher at index 0, extras at index 1 and the
     * flag at index 2, which is read with hasArg and so is false unless it is a true Boolean.
     */
    public final Object bindStateListener(ScriptContext context, List<Object> args, RequestContext rc) {
        LayoutChangeListener listener;
        try {
            final Dispatcher dispatcher = getArg(args, 0, Dispatcher.class);
            final List<Object> xtra = getList(args, 1);
            final boolean skipExisting = hasArg(args, 2);
            listener = new LayoutChangeListener(this, xtra, skipExisting, dispatcher, rc, context);
        } catch (Exception e) {
            ErrorLogger.log(context.getName(), decryptWithKey((char) (Long.compare(ViewConfiguration.getZoomControlsTimeout(), 0L) - 1), Long.compare(SystemClock.uptimeMillis(), 0L) + 153, Long.compare(android.os.Process.getElapsedCpuTime(), 0L) + 36).intern(), e);
            return null;
        }
        cursor = (phase + 75) % 128;
        return listener;
    }

    /**
     * Takes two Dispatchers, one for view attach at index 0 and one for view detach at index 1,
     * and passes both to a single AttachStateListener together with the extras at index 2 and the
     * flag at index 3.
     */
    public final Object bindBufferingListener(ScriptContext context, List<Object> args, RequestContext rc) {
        AttachStateListener listener;
        try {
            final Dispatcher viewattach = getArg(args, 0, Dispatcher.class);
            final Dispatcher viewdetach = getArg(args, 1, Dispatcher.class);
            final List<Object> xtra = getList(args, 2);
            final boolean skipExisting = hasArg(args, 3);
            listener = new AttachStateListener(this, viewattach, viewdetach, xtra, skipExisting, rc, context);
        } catch (Exception e) {
            ErrorLogger.log(context.getName(), decryptString("", View.resolveSize(0, 0)).intern(), e);
            return null;
        }
        cursor = (phase + 27) % 128;
        return listener;
    }

    /**
     * Installs the SeekCallback at index 1 as the MediaPlayer's seek-complete listener, directly
     * when the flag at index 2 is true.
     */
    public final Object setErrorListener(List<Object> args) {
        int step = cursor + 85;
        phase = step % 128;
        MediaPlayer mp;
        MediaSeekEvents.SeekCallback callback;
        if (step % 2 == 0) {
            mp = getArg(args, 1, MediaPlayer.class);
            callback = getArg(args, 0, MediaSeekEvents.SeekCallback.class);
            if (hasArg(args, 5)) {
                ViewListenerHooks.setSeekCompleteListener(mp, callback);
                return null;
            }
        } else {
            mp = getArg(args, 0, MediaPlayer.class);
            callback = getArg(args, 1, MediaSeekEvents.SeekCallback.class);
            if (hasArg(args, 2)) {
                ViewListenerHooks.setSeekCompleteListener(mp, callback);
                return null;
            }
        }
        // Without the direct flag the callback is wrapped in a SeekAdapterE before it is
        // installed.
        ViewListenerHooks.setSeekCompleteListener(mp, new SeekAdapterE(callback));
        cursor = (phase + 119) % 128;
        return null;
    }

    /**
     * Installs the PreparedCallback at index 1 on the MediaPlayer at index 0, wrapping it in a
     * PreparedAdapter unless index 2 holds true.
     */
    public final Object setPreparedListener(List<Object> args) {
        phase = (cursor + 9) % 128;
        MediaPlayer mp = getArg(args, 0, MediaPlayer.class);
        PreparedListenerWrapper.PreparedCallback callback = getArg(args, 1, PreparedListenerWrapper.PreparedCallback.class);
        if (hasArg(args, 2)) {
            ViewListenerHooks.setPreparedListener(mp, callback);
            cursor = (phase + 27) % 128;
        } else {
            ViewListenerHooks.setPreparedListener(mp, new PreparedAdapter(callback));
        }
        return null;
    }

    /**
     * Installs an InfoCallback through ViewListenerHooks.setInfoListener, pairing with
     * bindInfoEventListener rather than bindSeekListener.
     */
    public final Object setSeekListener(List<Object> args) {
        int step = phase + 13;
        cursor = step % 128;
        MediaPlayer mp;
        MediaPlayerInfoListener.InfoCallback callback;
        boolean direct;
        if (step % 2 != 0) {
            mp = getArg(args, 0, MediaPlayer.class);
            callback = getArg(args, 1, MediaPlayerInfoListener.InfoCallback.class);
            direct = hasArg(args, 4);
        } else {
            mp = getArg(args, 0, MediaPlayer.class);
            callback = getArg(args, 1, MediaPlayerInfoListener.InfoCallback.class);
            direct = hasArg(args, 2);
        }
        if (direct) {
            ViewListenerHooks.setInfoListener(mp, callback);
            cursor = (phase + 107) % 128;
            return null;
        }
        // Without the direct flag the callback is wrapped in an InfoAdapterC.
        ViewListenerHooks.setInfoListener(mp, new InfoAdapterC(callback));
        return null;
    }

    /**
     * Installs a CompletionCallback through setCompletionListener, pairing with bindInfoListener;
     * without the direct flag it is wrapped in a CompletionAdapterE.
     */
    public final Object setInfoListener(List<Object> args) {
        cursor = (phase + 113) % 128;
        MediaPlayer mp = getArg(args, 0, MediaPlayer.class);
        MediaPlayerCompletionListener.CompletionCallback callback = getArg(args, 1, MediaPlayerCompletionListener.CompletionCallback.class);
        if (hasArg(args, 2)) {
            int step = cursor + 81;
            phase = step % 128;
            if (step % 2 == 0) {
                ViewListenerHooks.setCompletionListener(mp, callback);
                throw null;
            }
            ViewListenerHooks.setCompletionListener(mp, callback);
        } else {
            ViewListenerHooks.setCompletionListener(mp, new CompletionAdapterE(callback));
            phase = (cursor + 19) % 128;
        }
        return null;
    }

    /**
     * Returns the result held by the ScriptObject at index 0, or null when that argument is
     * absent.
     */
    public static Object getResult(List<Object> args) {
        ScriptObject event = getArg(args, 0, ScriptObject.class);
        if (event != null) {
            phase = (cursor + 59) % 128;
            return event.getResult();
        }
        int step = cursor + 91;
        phase = step % 128;
        if (step % 2 == 0) {
            int trap = 75 / 0;
        }
        return null;
    }

    /**
     * Creates a LayoutProgressListener; its constructor takes the skip flag before the dispatcher
     * and the extras last, an order that differs from LayoutChangeListener.
     */
    public final Object bindProgressListener(ScriptContext context, List<Object> args, RequestContext rc) {
        LayoutProgressListener listener;
        try {
            final Dispatcher dispatcher = getArg(args, 0, Dispatcher.class);
            final List<Object> xtra = getList(args, 1);
            final boolean skipExisting = hasArg(args, 2);
            listener = new LayoutProgressListener(this, skipExisting, dispatcher, rc, context, xtra);
        } catch (Exception e) {
            ErrorLogger.log(context.getName(), decryptWithKey((char) (ViewConfiguration.getScrollDefaultDelay() >> 16), TextUtils.lastIndexOf("", '0', 0) + 192, (ViewConfiguration.getFadingEdgeLength() >> 16) + 32).intern(), e);
            return null;
        }
        cursor = (phase + 95) % 128;
        return listener;
    }

    /**
     * Wraps the object at index 1 in a proxy of the type at index 0 whose calls are reported to a
     * MethodCallListener bound to this bridge and the script context.
     */
    public final Object createProxy(ScriptContext context, List<Object> args) {
        cursor = (phase + 59) % 128;
        boolean dirty = false;
        Class<?> type = getArg(args, 0, Class.class);
        Object instance = getArg(args, 1, Object.class);
        if (args.size() > 2) {
            phase = (cursor + 23) % 128;
            // Index 2, when present, gives the flag passed to MethodCallListener; with only two
            // arguments it stays false.
            dirty = getArg(args, 2, Boolean.class).booleanValue();
        }
        // The label defaults to the type's simple name, so args [Runnable.class, r] give the title
        // "Runnable" and a false flag.
        String title = args.size() > 3 ? getArg(args, 3, String.class) : type.getSimpleName();
        return ProxyFactory.createProxy(type, instance, new MethodCallListener(this, title, dirty, context));
    }

    /**
     * Asks ProxyFactory whether the object at index 0 is one of its proxies, for example one made
     * by createProxy.
     */
    public static boolean isProxy(List<Object> args) {
        cursor = (phase + 107) % 128;
        return ProxyFactory.isProxy(getArg(args, 0, Object.class));
    }

    /**
     * Gets the WebInterface for a WebView through WebInterface.getInstance, keyed by a decoded
     * string that is interned before use.
     */
    public static WebInterface createWebInterface(List<Object> args) {
        int step = cursor + 79;
        phase = step % 128;
        WebView view;
        String key;
        if (step % 2 == 0) {
            view = getArg(args, 1, WebView.class);
            key = decryptString("", 1 - ImageFormat.getBitsPerPixel(1));
        } else {
            view = getArg(args, 0, WebView.class);
            key = decryptString("", ImageFormat.getBitsPerPixel(0) + 1);
        }
        WebInterface webInterface = WebInterface.getInstance(view, key.intern());
        int next = phase + 5;
        cursor = next % 128;
        if (next % 2 != 0) {
            int trap = 71 / 0;
        }
        return webInterface;
    }

    /**
     * Releases the WebInterface at index 0; a missing argument reaches release on whatever getArg
     * returned.
     */
    public static Object disposeWebInterface(List<Object> args) {
        cursor = (phase + 41) % 128;
        getArg(args, 0, WebInterface.class).release();
        cursor = (phase + 93) % 128;
        return null;
    }

    /**
     * Calls init on a WebInterface, normally one obtained from createWebInterface.
     */
    public static Object initWebInterface(List<Object> args) {
        int step = cursor + 117;
        phase = step % 128;
        getArg(args, step % 2 == 0 ? 1 : 0, WebInterface.class).init();
        return null;
    }

    /**
     * Returns the wrapped WebViewClient that WebViewHelper2 keeps for the given WebView.
     */
    public static WebViewClient getWebViewClient(List<Object> args) {
        int step = phase + 35;
        cursor = step % 128;
        return WebViewHelper2.getWrappedWebViewClient(getArg(args, step % 2 != 0 ? 1 : 0, WebView.class));
    }

    /**
     * Returns the wrapped WebChromeClient that WebViewHelper2 keeps for the WebView at index 0.
     */
    public static WebChromeClient getWebChromeClient(List<Object> args) {
        phase = (cursor + 35) % 128;
        WebChromeClient client = WebViewHelper2.getWrappedWebChromeClient(getArg(args, 0, WebView.class));
        phase = (cursor + 29) % 128;
        return client;
    }

    /**
     * Builds the argument list for a dispatch: the fixed event values come first, in call order,
     * and the extra values follow them.
     */
    private static List<Object> buildArgs(List<Object> source, Object... preArgs) {
        List<Object> args = new ArrayList<>(Arrays.asList(preArgs));
        // A null extra list leaves only the fixed values, so buildArgs(null, cb, view) gives [cb,
        // view].
        if (source != null) {
            phase = (cursor + 93) % 128;
            args.addAll(source);
            cursor = (phase + 11) % 128;
        }
        return args;
    }

    /**
     * Reads an optional Boolean flag: it gives false when the list has no element at i, so a list
     * of size 2 with i = 2 gives false without reading anything.
     */
    private static boolean hasArg(List<Object> list, int i) {
        if (list.size() > i) {
            int step = cursor + 3;
            phase = step % 128;
            if (step % 2 == 0) {
                // Unboxing the Boolean with booleanValue means the element must be a Boolean or a
                // value that getArg turns into one.
                boolean value = getArg(list, i, Boolean.class).booleanValue();
                int trap = 12 / 0;
                if (!value) {
                    return false;
                }
            } else if (!getArg(list, i, Boolean.class).booleanValue()) {
                return false;
            }
            phase = (cursor + 83) % 128;
            return true;
        }
        return false;
    }

    /**
     * Keys and table read by the two decoders below; they are read and never written in this
     * class.
     */
    private static long keyMultiplier = 8163304008932804661L;
    private static long stringKey = -3112093523340093020L;
    private static char[] keyTable = {};

    // Decodes a string of the given length taken from keyTable at the given start.
    private static String decryptWithKey(char envelope, int start, int length) {
        // The loop index lives in the shared static KeyDecoder.index, so the lock keeps two
        // threads from moving that index during one decode.
        synchronized (KeyDecoder.lock) {
            char[] data = new char[length];
            for (KeyDecoder.index = 0; KeyDecoder.index < length; KeyDecoder.index++) {
                // Each output char is the table char at start + n, mixed by XOR with n times
                // keyMultiplier and with the envelope char, so the position in the string changes
                // how each char is decoded.
                data[KeyDecoder.index] = (char) (keyTable[start + KeyDecoder.index] ^ KeyDecoder.index * keyMultiplier ^ envelope);
            }
            return new String(data);
        }
    }

    // Decodes an encoded source string with stringKey; the first four chars are the key block.
    private static String decryptString(String source, int length) {
        char[] data = source != null ? source.toCharArray() : null;
        // The StringDecoder position and offset fields are shared statics as well, so the whole
        // decode runs while holding StringDecoder.lock.
        synchronized (StringDecoder.lock) {
            char[] data2 = StringDecoder.unpack(stringKey, data, length);
            for (StringDecoder.position = 4; StringDecoder.position < data2.length; StringDecoder.position++) {
                StringDecoder.offset = StringDecoder.position - 4;
                // Each char from index 4 on is XORed with one of the first four chars, picked
                // cyclically by position, and with stringKey times its distance from index 4.
                data2[StringDecoder.position] = (char) (data2[StringDecoder.position] ^ data2[StringDecoder.position % 4] ^ stringKey * StringDecoder.offset);
            }
            // The four-char key block is dropped, so the string returned is four chars shorter
            // than the unpacked array.
            return new String(data2, 4, data2.length - 4);
        }
    }

    // Counters stepped on every call; their parity selects between branches.
    static int cursor;
    static int phase = 1;
}
