/*
 * Reaches into hidden fields through reflection to read the listeners and views that Android
 * objects hold, and to swap in wrapper listeners around the ones already set on views and media
 * players. Each field handle is looked up once and cached in a static field. The lookups for
 * click, touch and listener-info fields are serialized on the AsyncExecutor.class lock. The field,
 * class and method names come from two private decoders, which read static tables and shared
 * scratch state under their own locks. Failures are reported through ErrorReporter or Logger and
 * end as null, an empty list or a silent return, so callers never see an exception from the
 * reflective steps.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.VideoView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ViewListenerHooks {

    // Rolling state that decides which of two code paths a method takes
    private static int stateCounter = 1;

    /**
     * Amount subtracted from every table entry that decryptString reads.
     */
    private static int decodeShift = 120;

    /**
     * Partner of stateCounter; each update stores a sum modulo 128, so both counters stay in
     * 0..127.
     */
    private static int stateIndex = 0;

    /**
     * Lookup table for decryptString, indexed by an input unit plus or minus the caller's offset.
     */
    private static char[] decodeTableA =
            {

            };

    /**
     * Checked before useCharsFlag in decryptString, so while this is true the char and code point
     * paths are never taken.
     */
    private static boolean useBytesFlag = true;

    private static boolean useCharsFlag = true;

    /**
     * Cached handle for the click field inside the listener-info object, set at most once under
     * the AsyncExecutor.class lock.
     */
    private static Field clickListenerField;

    /**
     * Grid width for decodePairs; with 6, code 14 splits into row 14/6 = 2 and column 14%6 = 2.
     */
    private static char decodeBase =
            6;

    /**
     * Grid read row-major by decodePairs at index row * decodeBase + col.
     */
    private static char[] decodeTableB =
            {

            };

    /**
     * Filled together with cachedHost by getOverlayViews; if either is null, both are reloaded.
     */
    private static Class cachedClass;

    private static Object cachedHost;

    /**
     * Field of View that getListenerInfo reads; the click and touch getters both start from its
     * value.
     */
    private static Field listenerInfoField;

    private static Field touchListenerField;

    /**
     * Resolved lazily in getChildViews without any lock, unlike the listener fields.
     */
    private static Field childViewsField;

    /**
     * Gets a class by a decoded name and obtains a host object from a decoded no-argument method,
     * then returns the views that getChildViews reads from that host. Any Throwable is logged with
     * its localized message appended, and an empty list is returned.
     */
    public static List<View> getOverlayViews() {
        // Rolling update: with stateCounter = 1, i1 = 20 and stateIndex becomes 20.
        int i1 = stateCounter + 19;
        stateIndex = i1 % 128;
        try {
            if (cachedClass == null || cachedHost == null) {
                cachedClass = Class.forName(decryptString(null, (127 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)), null, "").intern());
                // invoke(null) works only for a static method; its result is the host object whose
                // field holds the views.
                cachedHost = cachedClass.getMethod(decodePairs(12 + android.text.TextUtils.lastIndexOf("", '0'), "", (byte) (20 + android.text.TextUtils.indexOf("", "", 0))).intern()).invoke(null);
            }
            return getChildViews(cachedClass, cachedHost);
        } catch (Throwable t) {
            Logger.error(decodePairs(13 + TextUtils.lastIndexOf("", '0', 0), "", (byte) (93 + android.text.TextUtils.getOffsetAfter("", 0))).intern(),
                    decodePairs(35 - TextUtils.getTrimmedLength(""), "", (byte) (AndroidCharacter.getMirror('0') - 21)).intern()
                    + t.getLocalizedMessage());
        }
        // Reached only after the catch; each call returns a fresh mutable list.
        return new ArrayList<View>();
    }

    /**
     * Reads the click listener in two steps: from the view to its listener-info object, then from
     * a field on that object's runtime class. The field is resolved from the first class seen and
     * reused for later views.
     */
    public static View.OnClickListener getOnClickListener(View view) {
        try {
            Object listenerInfo = getListenerInfo(view);
            if (listenerInfo != null) {
                Class<?> listenerInfoClazz = listenerInfo.getClass();
                // The null check sits inside the lock, so only one thread resolves and stores the
                // handle.
                synchronized (AsyncExecutor.class) {
                    if (clickListenerField == null) {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        clickListenerField = findDeclaredField(listenerInfoClazz, decodePairs(16 + android.view.KeyEvent.keyCodeFromString(""), "", (byte) (106 + (elapsedCpuTime < 0 ? -1 : (elapsedCpuTime == 0 ? 0 : 1)))).intern());
                    }
                }
                // If findDeclaredField returned null, this get throws, the catch below swallows
                // it, and null is returned.
                return (View.OnClickListener) clickListenerField.get(listenerInfo);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Replaces the view's click listener with a wrapper that holds the previous listener and the
     * callback.
     */
    public static void setClickListener(View view, ClickListenerWrapper.ClickCallback clickCallback) {
        int i1 = stateCounter + 117;
        stateIndex = i1 % 128;
        View.OnClickListener originClickListener = getOnClickListener(view);
        // instanceof is false for null, so a view without a listener still gets a wrapper, and an
        // existing wrapper stops repeated calls from nesting wrappers.
        if (!(originClickListener instanceof ClickListenerWrapper)) {
            view.setOnClickListener(new ClickListenerWrapper(originClickListener, clickCallback));
            int i3 = stateCounter + 49;
            stateIndex = i3 % 128;
        }
    }

    /**
     * Same two-step read as getOnClickListener, using its own cached touchListenerField.
     */
    public static View.OnTouchListener getOnTouchListener(View view) {
        try {
            Object listenerInfo = getListenerInfo(view);
            if (listenerInfo != null) {
                Class<?> listenerInfoClazz = listenerInfo.getClass();
                synchronized (AsyncExecutor.class) {
                    if (touchListenerField == null) {
                        touchListenerField = findDeclaredField(listenerInfoClazz, decryptString(null, (TextUtils.indexOf("", '0', 0, 0) + 128), null, "").intern());
                    }
                }
                return (View.OnTouchListener) touchListenerField.get(listenerInfo);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Reads a declared field of VideoView and casts it to MediaPlayer; a failed lookup or cast is
     * reported with the final flag false, and null is returned.
     */
    public static MediaPlayer getVideoPlayer(VideoView videoView) {
        try {
            Field videoPlayerField = findDeclaredField(VideoView.class, decodePairs(12 - android.view.KeyEvent.normalizeMetaState(0), "", (byte) (92 - (android.view.ViewConfiguration.getKeyRepeatDelay() >> 16))).intern());
            if (videoPlayerField != null) {
                int i1 = stateIndex + 81;
                stateCounter = i1 % 128;
                if (i1 % 2 != 0) {
                    return (MediaPlayer) videoPlayerField.get(videoView);
                }
                MediaPlayer player = (MediaPlayer) videoPlayerField.get(videoView);
                // Throws a NullPointerException, which is reported below
                throw null;
            }
        } catch (Exception err) {
            ErrorReporter.report(decodePairs(12 + android.text.TextUtils.getOffsetAfter("", 0), "", (byte) (45 + AndroidCharacter.getMirror('0'))).intern(),
                    decryptString(null, (127 - android.view.View.MeasureSpec.getSize(0)), null, "").intern(), err, false);
        }
        int i1 = stateCounter + 85;
        stateIndex = i1 % 128;
        return null;
    }

    /**
     * Installs an info-listener wrapper by writing a MediaPlayer field through reflection instead
     * of calling a setter; the field is looked up again on every call.
     */
    public static void setInfoListener(MediaPlayer player, MediaPlayerInfoListener.InfoCallback infoCallback) {
        try {
            Field onInfoListenerField = findDeclaredField(
                    MediaPlayer.class,
                    decryptString(null, (127 + (ViewConfiguration.getKeyRepeatTimeout() >> 16)), null, "").intern()
            );
            // A null handle from findDeclaredField makes this get throw, which lands in the report
            // branch below.
            MediaPlayer.OnInfoListener onInfoListener = (MediaPlayer.OnInfoListener) onInfoListenerField.get(player);
            // Skips the write when the field already holds a MediaPlayerInfoListener, so repeated
            // calls leave one wrapper.
            if (!(onInfoListener instanceof MediaPlayerInfoListener)) {
                onInfoListenerField.set(player, new MediaPlayerInfoListener(onInfoListener, infoCallback));
                int i1 = stateIndex + 121;
                stateCounter = i1 % 128;
            }
        } catch (Exception e) {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            ErrorReporter.report(decodePairs(11 + (scrollFriction > 0 ? 1 : (scrollFriction == 0 ? 0 : -1)), "", (byte) (93 + (ViewConfiguration.getTapTimeout() >> 16))).intern(), decryptString(null, (127 + android.view.View.resolveSizeAndState(0, 0, 0)), null, "").intern(), e, false);
            // Returns early so a failed install skips the trailing counter update.
            return;
        }
        int i1 = stateCounter + 63;
        stateIndex = i1 % 128;
    }

    /**
     * Wraps the player's completion listener through a reflective field write, unless the field
     * already holds a MediaPlayerCompletionListener.
     */
    public static void setCompletionListener(MediaPlayer player, MediaPlayerCompletionListener.CompletionCallback completionCallback) {
        int i1 = stateCounter + 15;
        stateIndex = i1 % 128;
        try {
            Field surfaceListenerField;
            if (i1 % 2 != 0) {
                surfaceListenerField = findDeclaredField(
                        MediaPlayer.class,
                        decryptString(null, (49 * TextUtils.getOffsetAfter("", 0)), null, "").intern()
                );
            } else {
                surfaceListenerField = findDeclaredField(
                        MediaPlayer.class,
                        decryptString(null, (127 - TextUtils.getOffsetAfter("", 0)), null, "").intern()
                );
            }
            MediaPlayer.OnCompletionListener completionListener = (MediaPlayer.OnCompletionListener) surfaceListenerField.get(player);
            // Already wrapped: returning here also skips the state update at the end of the
            // method.
            if (completionListener instanceof MediaPlayerCompletionListener) {
                return;
            }
            surfaceListenerField.set(player, new MediaPlayerCompletionListener(completionListener, completionCallback));
        } catch (Exception d_err) {
            ErrorReporter.report(decodePairs(12 + android.text.TextUtils.indexOf("", "", 0), "", (byte) (94 + android.text.TextUtils.lastIndexOf("", '0', 0, 0))).intern(), decryptString(null, (126 - android.view.MotionEvent.axisFromString("")), null, "").intern(), d_err, false);
            return;
        }
        int i3 = stateIndex + 65;
        stateCounter = i3 % 128;
    }

    /**
     * Same pattern for the prepared listener: read the field, leave it alone if it already holds a
     * PreparedListenerWrapper, otherwise store a wrapper around the old value.
     */
    public static void setPreparedListener(MediaPlayer player, PreparedListenerWrapper.PreparedCallback preparedCallback) {
        int i1 = stateCounter + 1;
        stateIndex = i1 % 128;
        try {
            Field onPrepareListenerField;
            if (i1 % 2 != 0) {
                onPrepareListenerField = findDeclaredField(
                        MediaPlayer.class,
                        decryptString(null, (86 * android.graphics.Color.red(1)), null, "").intern()
                );
            } else {
                onPrepareListenerField = findDeclaredField(
                        MediaPlayer.class,
                        decryptString(null, (127 - Color.red(0)), null, "").intern()
                );
            }
            MediaPlayer.OnPreparedListener onPreparedListener = (MediaPlayer.OnPreparedListener) onPrepareListenerField.get(player);
            if (onPreparedListener instanceof PreparedListenerWrapper) {
                return;
            }
            onPrepareListenerField.set(player, new PreparedListenerWrapper(onPreparedListener, preparedCallback));
        } catch (Exception d_err) {
            ErrorReporter.report(decodePairs(12 - (ViewConfiguration.getFadingEdgeLength() >> 16), "", (byte) (93 + android.view.KeyEvent.normalizeMetaState(0))).intern(), decodePairs(38 - TextUtils.indexOf("", '0'), "", (byte) (86 - (ViewConfiguration.getLongPressTimeout() >> 16))).intern(), d_err, false);
            return;
        }
        int i3 = stateCounter + 85;
        stateIndex = i3 % 128;
    }

    /**
     * Same pattern for the seek-complete listener, using MediaSeekEvents as the wrapper type.
     */
    public static void setSeekCompleteListener(MediaPlayer player, MediaSeekEvents.SeekCallback eventCallback) {
        int i1 = stateIndex + 115;
        stateCounter = i1 % 128;
        try {
            Field surfaceSeekListenerField;
            if (i1 % 2 == 0) {
                surfaceSeekListenerField = findDeclaredField(
                        MediaPlayer.class,
                        decryptString(null, (ViewConfiguration.getDoubleTapTimeout() >> 51), null, "").intern()
                );
            } else {
                surfaceSeekListenerField = findDeclaredField(
                        MediaPlayer.class,
                        decryptString(null, ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 127), null, "").intern()
                );
            }
            MediaPlayer.OnSeekCompleteListener seekComListener = (MediaPlayer.OnSeekCompleteListener) surfaceSeekListenerField.get(player);
            // A null old listener is still wrapped, because instanceof is false for null.
            if (!(seekComListener instanceof MediaSeekEvents)) {
                surfaceSeekListenerField.set(player, new MediaSeekEvents(seekComListener, eventCallback));
            }
        } catch (Exception err) {
            ErrorReporter.report(decodePairs(12 + android.view.View.MeasureSpec.makeMeasureSpec(0, 0), "", (byte) (92 - android.text.TextUtils.indexOf("", '0', 0))).intern(), decryptString(null, (127 + (ViewConfiguration.getPressedStateDuration() >> 16)), null, "").intern(), err, false);
            return;
        }
        int i3 = stateIndex + 81;
        stateCounter = i3 % 128;
        if (i3 % 2 == 0) {
            // Throws a NullPointerException
            ((ViewListenerHooks) null).hashCode();
            throw null;
        }
    }

    /**
     * Accepts the field value as either a List or a View array, so one code path serves both
     * storage shapes.
     */
    private static List<View> getChildViews(Class<?> touch, Object windowManagerGlobal) throws Exception {
        if (childViewsField == null) {
            float maxVolume = AudioTrack.getMaxVolume();
            float length = PointF.length(0, 0);
            // The field is looked up only on the class passed in, never on its superclasses, and
            // is made accessible once when cached.
            childViewsField = touch.getDeclaredField(decodePairs(7 - (maxVolume > 0 ? 1 : (maxVolume == 0 ? 0 : -1)), "", (byte) (38 + (length > 0 ? 1 : (length == 0 ? 0 : -1)))).intern());
            childViewsField.setAccessible(true);
            int i1 = stateIndex + 71;
            stateCounter = i1 % 128;
        }

        // The value is read once to test its type and read again to return it.
        Object windowManagerLockValue = childViewsField.get(windowManagerGlobal);
        if (windowManagerLockValue instanceof List) {
            int i1 = stateCounter + 81;
            stateIndex = i1 % 128;
            // Returns the host's own list object, not a copy.
            return (List<View>) childViewsField.get(windowManagerGlobal);
        } else if (windowManagerLockValue instanceof View[]) {
            // Arrays.asList gives a fixed-size list backed by the array that was read.
            return Arrays.asList((View[]) childViewsField.get(windowManagerGlobal));
        }

        // Any other value, including null, gives an empty list.
        return new ArrayList<View>();
    }

    /**
     * Resolves the View field once under the shared lock, then reads it for the given view; any
     * failure, including a null handle, gives null.
     */
    private static Object getListenerInfo(View view) {
        try {
            synchronized (AsyncExecutor.class) {
                if (listenerInfoField == null) {
                    listenerInfoField = findDeclaredField(View.class, decryptString(null, (127 - android.text.TextUtils.getOffsetBefore("", 0)), null, "").intern());
                }
            }
            return listenerInfoField.get(view);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Uses getDeclaredField, so only fields declared directly on clazz are found. On failure it
     * reports the error and returns null, and each caller then hits an exception inside its own
     * try block.
     */
    private static Field findDeclaredField(Class<?> clazz, String fieldName) {
        // This state update runs on every lookup, including cached-miss lookups from every
        // installer.
        int i1 = stateIndex + 121;
        stateCounter = i1 % 128;
        try {
            Field declaredField = clazz.getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            return declaredField;
        } catch (Exception d_err) {
            ErrorReporter.report(decodePairs(11 - android.view.MotionEvent.axisFromString(""), "", (byte) (93 + (ViewConfiguration.getFadingEdgeLength() >> 16))).intern(), decryptString(null, (127 + android.view.Gravity.getAbsoluteGravity(0, 0)), null, "").intern(), d_err, false);
        }
        return null;
    }

    public static void setTouchListener(View view, TouchListenerWrapper.TouchCallback touchCallback) {
        int i1 = stateIndex + 3;
        stateCounter = i1 % 128;
        View.OnTouchListener originTouchListener = getOnTouchListener(view);
        if (i1 % 2 == 0) {
            // Always throws an ArithmeticException
            int i2 = 80 / 0;
        }
        if (!(originTouchListener instanceof TouchListenerWrapper)) {
            view.setOnTouchListener(new TouchListenerWrapper(originTouchListener, touchCallback));
        }
        int i3 = stateCounter + 25;
        stateIndex = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Builds a string by walking the source backwards and mapping each unit through decodeTableA,
     * then subtracting decodeShift. The flags choose the source: bytes of data with +offset, chars
     * of key with -offset, or codePoints with -offset. Any Throwable is rethrown unchanged through
     * sneakyThrow.
     */
    private static String decryptString(String key, int offset, int[] codePoints, String data) {
        try {
            final byte[] bytes = null != data ? data.getBytes("") : null;
            final char[] chars = null != key ? key.toCharArray() : null;
            // The loop counter and length live in shared static fields of DecodeState4, so the
            // whole decode must hold its lock.
            synchronized (DecodeState4.lock) {
                char[] decodeTable = ViewListenerHooks.decodeTableA;
                int primaryShift = ViewListenerHooks.decodeShift;
                if (ViewListenerHooks.useBytesFlag) {
                    char[] output = new char[DecodeState4.length = bytes.length];
                    for (DecodeState4.index = 0; DecodeState4.index < DecodeState4.length; ++DecodeState4.index) {
                        // Reversed order: for a three-byte input, output[0] uses bytes[2],
                        // output[1] uses bytes[1] and output[2] uses bytes[0].
                        output[DecodeState4.index] = (char) (decodeTable[bytes[DecodeState4.length - DecodeState4.index - 1] + offset] - primaryShift);
                    }
                    return new String(output);
                } else if (ViewListenerHooks.useCharsFlag) {
                    char[] output = new char[DecodeState4.length = chars.length];
                    for (DecodeState4.index = 0; DecodeState4.index < DecodeState4.length; ++DecodeState4.index) {
                        output[DecodeState4.index] = (char) (decodeTable[chars[DecodeState4.length - DecodeState4.index - 1] - offset] - primaryShift);
                    }
                    return new String(output);
                } else {
                    char[] output = new char[DecodeState4.length = codePoints.length];
                    for (DecodeState4.index = 0; DecodeState4.index < DecodeState4.length; ++DecodeState4.index) {
                        output[DecodeState4.index] = (char) (decodeTable[codePoints[DecodeState4.length - DecodeState4.index - 1] - offset] - primaryShift);
                    }
                    return new String(output);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes len characters from input two at a time on a decodeBase-wide grid held in
     * decodeTableB. The DecodeState3 scratch fields are shared statics, so the whole decode holds
     * its lock.
     */
    private static String decodePairs(int len, String input, byte escape) {
        final char[] pairs = (null != input) ? input.toCharArray() : null;
        synchronized (DecodeState3.lock) {
            char[] table = ViewListenerHooks.decodeTableB;
            char dim = ViewListenerHooks.decodeBase;
            char[] output = new char[len];
            if (len % 2 != 0) {
                // The index is decremented before pairs is read, so for len = 5 the last char,
                // pairs[4], minus escape fills output[4], and pairs 0..3 are decoded below.
                output[--len] = (char) (pairs[len] - escape);
            }
            // After an odd length is trimmed, len is even, so index + 1 never passes len.
            if (len > 1) {
                DecodeState3.index = 0;
                while (DecodeState3.index < len) {
                    DecodeState3.first = pairs[DecodeState3.index];
                    DecodeState3.second = pairs[DecodeState3.index + 1];
                    // A pair of equal codes is not looked up; each code only has escape
                    // subtracted.
                    if (DecodeState3.first == DecodeState3.second) {
                        output[DecodeState3.index] = (char) (DecodeState3.first - escape);
                        output[DecodeState3.index + 1] = (char) (DecodeState3.second - escape);
                    } else {
                        DecodeState3.row1 = DecodeState3.first / dim;
                        DecodeState3.col1 = DecodeState3.first % dim;
                        DecodeState3.row2 = DecodeState3.second / dim;
                        DecodeState3.col2 = DecodeState3.second % dim;
                        // Same column: each code moves up one row, wrapping, so with dim 6, row 0
                        // becomes (0 + 5) % 6 = 5. Codes 14 and 20 (rows 2 and 3, column 2) become
                        // rows 1 and 2, giving table[8] and table[14].
                        if (DecodeState3.col1 == DecodeState3.col2) {
                            DecodeState3.row1 = (DecodeState3.row1 + dim - 1) % dim;
                            DecodeState3.row2 = (DecodeState3.row2 + dim - 1) % dim;
                            int z1 = DecodeState3.row1 * dim + DecodeState3.col1;
                            int z2 = DecodeState3.row2 * dim + DecodeState3.col2;
                            output[DecodeState3.index] = table[z1];
                            output[DecodeState3.index + 1] = table[z2];
                        } else if (DecodeState3.row1 == DecodeState3.row2) {
                            DecodeState3.col1 = (DecodeState3.col1 + dim - 1) % dim;
                            DecodeState3.col2 = (DecodeState3.col2 + dim - 1) % dim;
                            int z1 = DecodeState3.row1 * dim + DecodeState3.col1;
                            int z2 = DecodeState3.row2 * dim + DecodeState3.col2;
                            output[DecodeState3.index] = table[z1];
                            output[DecodeState3.index + 1] = table[z2];
                        } else {
                            // Otherwise the columns are swapped: with dim 6, code 7 (row 1, col 1)
                            // and code 16 (row 2, col 4) give table[1*6+4] = table[10] and
                            // table[2*6+1] = table[13].
                            int z1 = DecodeState3.row1 * dim + DecodeState3.col2;
                            int z2 = DecodeState3.row2 * dim + DecodeState3.col1;
                            output[DecodeState3.index] = table[z1];
                            output[DecodeState3.index + 1] = table[z2];
                        }
                    }
                    DecodeState3.index += 2;
                }
            }
            final String result = new String(output);
            return result;
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves unchanged, and
        // the RuntimeException return type lets callers write throw sneakyThrow(t) with nothing
        // after it.
        throw (T) thrown;
    }

}
