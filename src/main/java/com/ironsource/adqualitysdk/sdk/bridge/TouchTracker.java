/*
 * Records where and when the latest touch landed in the app's views. register adds a hierarchy
 * listener to LayoutRegistry, and for each added ViewGroup it picks a container and, depending on
 * ActivityPolicy, either adds a transparent overlay or binds a touch callback to every view
 * beneath it. Touches go to handleTouch, which copies the event and, on the main thread, stores
 * its rounded raw coordinates with two timestamps as lastTouch, read back through getLastTouch.
 * Overlays are held in a weak-keyed map so that unregister can detach them, and unregister also
 * runs when a view event arrives after SdkState reports stopped.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Tracks the most recent touch on observed views.
 * Responsible for attaching and removing touch listeners for view hierarchy,
 * and maintaining the last known touch coordinates and timestamps.
 */
public final class TouchTracker {

    /**
     * Chooses the first branch of decodeString: while true, characters come from the key bytes and
     * the other sources are ignored.
     */
    private static boolean useBytesSource = true;
    private static boolean useCharSource = true;
    /**
     * Subtracted from every table entry that decodeString looks up.
     */
    private static int decodeShift = 45;
    private static char[] decodeTable = {};

    /**
     * Created lazily in getInstance, under the class lock.
     */
    private static TouchTracker instance;

    /**
     * Starts with -1 in all four fields until a first valid touch arrives; setLastTouch replaces
     * the whole object, and both accessors lock on this.
     */
    private TouchPoint lastTouch;

    /**
     * Non-null only while registered, so it serves as the registration flag for register and
     * unregister.
     */
    private HierarchyListener viewListener;

    /**
     * Holds overlays created by addOverlay; only the key set is used and the values are
     * placeholders. Weak keys let overlays that are no longer referenced elsewhere be collected.
     * Accessed under the lock on this.
     */
    private Map<RelativeLayout, Object> overlays = new WeakHashMap<>();

    /**
     * A static synchronized method locks the class, so concurrent first calls still create a
     * single instance.
     */
    public static synchronized TouchTracker getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new TouchTracker();
        return instance;
    }

    private TouchTracker() {
        lastTouch = new TouchPoint(-1, -1, -1, -1);
    }

    /**
     * Does nothing if a listener is already installed, so repeated calls keep one registration.
     */
    public final void register() {
        synchronized (this) {
            if (viewListener == null) {
                viewListener = new HierarchyListener() {
                    @Override
                    public final void onViewAdded(View view) {
                        // Once the SDK is stopped, the next added view tears tracking down instead
                        // of attaching to it.
                        if (SdkState.getInstance().isStopped()) {
                            unregister();
                        } else if (view instanceof ViewGroup) {
                            ViewGroup root = (ViewGroup) view;
                            // For views hosted by an activity, the container is narrowed with
                            // findCommonAncestor against the activity's content view.
                            if (root.getContext() instanceof Activity) {
                                root = findCommonAncestor(root, (ViewGroup) ((Activity) root.getContext())
                                        .findViewById(android.R.id.content));
                            }
                            TouchTracker.this.attachListener(root, createLayoutListener(root));
                        }
                    }

                    // Removals are ignored; overlays are detached only in unregister.
                    @Override
                    public final void onViewRemoved(View view) {
                    }
                };
                LayoutRegistry.getInstance().addListener(viewListener);
            }
        }
    }

    public final void unregister() {
        synchronized (this) {
            // Returns early when not registered, so a second call does nothing.
            if (viewListener == null) {
                return;
            }
            // Each overlay is removed from its parent before the map is cleared; an overlay whose
            // parent is not a ViewGroup stays in the hierarchy but is dropped from the map.
            Iterator<RelativeLayout> iterator = overlays.keySet().iterator();
            while (iterator.hasNext()) {
                ViewGroup overlay = iterator.next();
                ViewParent parent = overlay.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(overlay);
                }
            }
            overlays.clear();
            // Clearing the field afterwards lets a later register install a fresh listener.
            LayoutRegistry.getInstance().removeListener(viewListener);
            viewListener = null;
        }
    }

    /**
     * Synchronized with setLastTouch, so callers on any thread see the most recent point written
     * by the main-thread task.
     */
    public final synchronized TouchPoint getLastTouch() {
        return lastTouch;
    }

    private synchronized void setLastTouch(TouchPoint point) {
        lastTouch = point;
    }

    /**
     * Walks up from leap through its ViewGroup parents. With ancestor R and a chain R > A > B > C
     * where leap is C, it climbs to A, finds R as A's parent and returns B, the view two levels
     * below R. If C sits one or two levels below R, C itself is returned. If R is never reached,
     * the topmost ViewGroup is returned, and a null leap returns ancestor.
     */
    private static ViewGroup findCommonAncestor(ViewGroup ancestor, ViewGroup leap) {
        if (leap == null) {
            return ancestor;
        }
        ViewGroup commonAncestor = leap;
        while (leap != null) {
            ViewParent parent = leap.getParent();
            if (parent == ancestor) {
                if (commonAncestor != leap) {
                    return commonAncestor;
                }
                break;
            } else if (!(parent instanceof ViewGroup)) {
                break;
            } else {
                commonAncestor = leap;
                leap = (ViewGroup) parent;
            }
        }
        return leap;
    }

    /**
     * Binds the container and this tracker into a ContainerLayoutListener, which is passed on to
     * attachListener.
     */
    private View.OnLayoutChangeListener createLayoutListener(ViewGroup container) {
        ContainerLayoutListener layoutListener = new ContainerLayoutListener(this, container);
        return layoutListener;
    }

    /**
     * Skips null containers and containers whose children are all TextViews. The overlay policy is
     * checked before the child-listener policy; when neither applies, nothing is attached.
     */
    final void attachListener(ViewGroup container, View.OnLayoutChangeListener listener) {
        if (container != null) {
            if (!hasOnlyTextChildren(container)) {
                Activity activity = ActivityResolver.getActivity(container);
                if (ActivityPolicy.getInstance().usesOverlay(activity)) {
                    // This is the id that addOverlay gives its overlay, so finding it anywhere
                    // under the container stops a second overlay from being added.
                    if (container.findViewById(160766228) != null) {
                        return;
                    }
                    addOverlay(container, listener);
                } else if (ActivityPolicy.getInstance().usesChildListeners(activity)) {
                    attachToChildren(container, listener);
                }
            }
        }
    }

    /**
     * The overlay is invisible (alpha 0) and is recorded in the map before the attach task is
     * posted, so unregister can find it even before OverlayAttachTask has run on the main looper.
     */
    private void addOverlay(ViewGroup container, View.OnLayoutChangeListener listener) {
        TouchOverlay wrapper = new TouchOverlay(this, container.getContext());
        wrapper.setAlpha(0.0f);
        synchronized (this) {
            overlays.put(wrapper, new Object());
        }
        wrapper.setId(160766228);
        new Handler(Looper.getMainLooper()).post(new OverlayAttachTask(container, wrapper, listener));
    }

    /**
     * Runs on the main thread. Each nested ViewGroup is handled by its own post, so deeper levels
     * are bound on later turns of the main loop. Every level shares the same callback and layout
     * listener.
     */
    private void attachToChildren(final ViewGroup container, final View.OnLayoutChangeListener listener) {
        final TouchListenerWrapper.TouchCallback touchCallback = new TouchListenerWrapper.TouchCallback() {
            @Override
            public final boolean notifyTouch(TouchListenerWrapper wrapper, View view, MotionEvent event) {
                // Every touch seen by a bound view is forwarded here, and the callback always
                // returns true to the wrapper.
                handleTouch(event);
                return true;
            }
        };
        new Handler(Looper.getMainLooper()).post(new SafeRunnable() {
            @Override
            public final void runSafely() {
                // The container itself gets the callback as well as its leaf children.
                bindTouchListener(container, touchCallback);
                for (int i = 0; i < container.getChildCount(); i++) {
                    View child = container.getChildAt(i);
                    if (child instanceof ViewGroup) {
                        attachToChildren((ViewGroup) child, listener);
                    } else {
                        bindTouchListener(child, touchCallback);
                    }
                }
                // Removing before adding keeps the layout listener registered only once when the
                // same container is processed again.
                container.removeOnLayoutChangeListener(listener);
                container.addOnLayoutChangeListener(listener);
            }
        });
    }

    private static void bindTouchListener(View view, TouchListenerWrapper.TouchCallback callback) {
        ViewListenerHooks.setTouchListener(view, callback);
    }

    final void handleTouch(MotionEvent event) {
        try {
            // Copies the event because the caller may recycle the original once dispatch returns,
            // while this work runs later through MainThread.post.
            final MotionEvent copy = MotionEvent.obtain(event);
            MainThread.post(new SafeRunnable() {
                private static char[] charTable = {};

                @Override
                public final void runSafely() throws UnsupportedEncodingException {
                    try {
                        // Raw coordinates are screen-relative; Math.round rounds halves up, so
                        // 120.5 becomes 121.
                        int x = Math.round(copy.getRawX());
                        int y = Math.round(copy.getRawY());
                        // Only points that ExtraInfoWriter.isValidTouch accepts replace lastTouch;
                        // any other point is logged with its coordinates and the previous point is
                        // kept.
                        if (ExtraInfoWriter.isValidTouch(x, y)) {
                            setLastTouch(new TouchPoint(x, y, AsyncExecutor.currentTime(), AsyncExecutor.elapsedTime()));
                            return;
                        }
                        Logger.log(decodeChars("", new int[]{}, false).intern(),
                                new StringBuilder()
                                        .append(decodeChars("", new int[]{}, true).intern()).append(x)
                                        .append(decodeChars("", new int[]{}, false).intern()).append(y)
                                        .append(decodeChars("", new int[]{}, false).intern()).toString());
                    } catch (Throwable dec) {
                        // Failures inside the task are reported rather than rethrown.
                        ErrorReporter.report(decodeChars("", new int[]{}, false).intern(),
                                decodeChars("", new int[]{}, false).intern(), dec, false);
                    }
                }

                // params holds start, length, shift and rotation. The method copies length chars
                // from charTable at start, optionally transforms them with the key bits, rotates
                // them left by rotation, optionally reverses them and subtracts shift from each.
                private static String decodeChars(String key, int[] params, boolean reverse) throws UnsupportedEncodingException {
                    byte[] bits = key != null ? key.getBytes("") : null;
                    String result;
                    // The loop index lives in shared static state, so the lock serializes all
                    // callers.
                    synchronized (ShiftDecodeState.lock) {
                        int start = params[0];
                        int length = params[1];
                        int shift = params[2];
                        int rotation = params[3];
                        char[] table = charTable;
                        char[] chars = new char[length];
                        System.arraycopy(table, start, chars, 0, length);
                        if (bits != null) {
                            char[] decoded = new char[length];
                            ShiftDecodeState.index = 0;
                            char previous = '\0';
                            while (ShiftDecodeState.index < length) {
                                if (bits[ShiftDecodeState.index] == 1) {
                                    // Each output depends on the previous output: an input of 50
                                    // with previous 30 and bit 1 gives 100 + 1 - 30 = 71.
                                    decoded[ShiftDecodeState.index] = (char) ((chars[ShiftDecodeState.index] << 1) + 1 - previous);
                                } else {
                                    decoded[ShiftDecodeState.index] = (char) ((chars[ShiftDecodeState.index] << 1) - previous);
                                }
                                previous = decoded[ShiftDecodeState.index];
                                ShiftDecodeState.index++;
                            }
                            chars = decoded;
                        }
                        // Left rotation: with length 4 and rotation 1, "abcd" becomes "bcda".
                        if (rotation > 0) {
                            char[] rotated = new char[length];
                            System.arraycopy(chars, 0, rotated, 0, length);
                            int tail = length - rotation;
                            System.arraycopy(rotated, 0, chars, tail, rotation);
                            System.arraycopy(rotated, rotation, chars, 0, tail);
                        }
                        if (reverse) {
                            char[] reversed = new char[length];
                            ShiftDecodeState.index = 0;
                            while (ShiftDecodeState.index < length) {
                                reversed[ShiftDecodeState.index] = chars[length - ShiftDecodeState.index - 1];
                                ShiftDecodeState.index++;
                            }
                            chars = reversed;
                        }
                        if (shift > 0) {
                            ShiftDecodeState.index = 0;
                            while (ShiftDecodeState.index < length) {
                                chars[ShiftDecodeState.index] = (char) (chars[ShiftDecodeState.index] - params[2]);
                                ShiftDecodeState.index++;
                            }
                        }
                        result = new String(chars);
                    }
                    return result;
                }
            });
        } catch (Throwable e) {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            // Failures while copying or posting the event are reported here and not propagated to
            // the touch dispatcher.
            ErrorReporter.report(decodeString(null, (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 126, null, "").intern(),
                    decodeString(null, KeyEvent.keyCodeFromString("") + 127, null, "").intern(), e, false);
        }
    }

    /**
     * An empty container returns false, so attachment still goes ahead; true only when every child
     * is a TextView. Errors are logged and also return false.
     */
    private static boolean hasOnlyTextChildren(ViewGroup container) {
        try {
            if (container.getChildCount() == 0) {
                return false;
            }
            for (int i = 0; i < container.getChildCount(); i++) {
                if (!(container.getChildAt(i) instanceof TextView)) {
                    return false;
                }
            }
            return true;
        } catch (Throwable e) {
            String tag = decodeString(null, (ViewConfiguration.getWindowTouchSlop() >> 8) + 127, null, "").intern();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Logger.logError(tag,
                    decodeString(null, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 126, null, "").intern(), e);
            return false;
        }
    }

    /**
     * Reads one source back to front: key bytes when useBytesSource is set, otherwise str when
     * useCharSource is set, otherwise codes. For a source [p, q], q fills position 0. Each value
     * indexes decodeTable (plus offset for bytes, minus offset otherwise), and decodeShift is
     * subtracted from the entry.
     */
    private static String decodeString(String str, int offset, int[] codes, String key) {
        try {
            byte[] bytes = key != null ? key.getBytes("") : null;
            char[] chars = str != null ? str.toCharArray() : null;
            String result;
            // Index and length are static fields shared by every caller, so all decoding runs
            // under this lock.
            synchronized (DecodeState.lock) {
                char[] table = decodeTable;
                int shift = decodeShift;
                if (useBytesSource) {
                    char[] decoded = new char[DecodeState.length = bytes.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        decoded[DecodeState.index] = (char) (table[bytes[DecodeState.length - 1 - DecodeState.index] + offset] - shift);
                        DecodeState.index++;
                    }
                    return new String(decoded);
                }
                if (useCharSource) {
                    char[] decoded = new char[DecodeState.length = chars.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        decoded[DecodeState.index] = (char) (table[chars[DecodeState.length - 1 - DecodeState.index] - offset] - shift);
                        DecodeState.index++;
                    }
                    return new String(decoded);
                }
                char[] decoded = new char[DecodeState.length = codes.length];
                DecodeState.index = 0;
                while (DecodeState.index < DecodeState.length) {
                    decoded[DecodeState.index] = (char) (table[codes[DecodeState.length - 1 - DecodeState.index] - offset] - shift);
                    DecodeState.index++;
                }
                result = new String(decoded);
            }
            return result;
        } catch (UnsupportedEncodingException e) {
            // Passes the checked encoding exception on unchanged, without declaring it.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the cast is unchecked at runtime, so the original exception object
        // propagates; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
