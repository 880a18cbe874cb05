/*
 * Wraps one reflective handle, either a Field, a Collection or a Map, together with a target
 * object and an accessor result, and exposes them to a script bridge. The invoke method receives a
 * command name, matches it against a fixed set of names and then returns one of the wrapped parts,
 * a presence flag or the field value, or writes the field. An unmatched name is reported through a
 * CallTask and returns null. The two private decoders rebuild the command strings at runtime from
 * static char tables. They share static index counters, so each one runs under its own lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class ReflectiveValue<T> extends JsBridgeBase implements Invocable, ObservableResult<T> {
    /**
     * Static tables and key read only by decodeString (keyChars, keyLong) and decodeText
     * (dataChars).
     */
    private static char[] keyChars = {};
    private static long keyLong = -1931635680400173003L;
    private static char[] dataChars = {};
    /**
     * Each constructor sets exactly one of field, collection or map, and the other two stay null.
     * The has* checks rely on this.
     */
    private Field field;
    private Collection collection;
    private Map map;
    private Object target;
    private ObservableResult accessor;

    ReflectiveValue(Field field, Object target, ObservableResult accessor) {
        this.field = field;
        this.target = target;
        this.accessor = accessor;
    }

    ReflectiveValue(Collection collection, Object target, ObservableResult accessor) {
        this.collection = collection;
        this.target = target;
        this.accessor = accessor;
    }

    ReflectiveValue(Map map, Object target, ObservableResult accessor) {
        this.map = map;
        this.target = target;
        this.accessor = accessor;
    }

    @Override
    public final T getValue() {
        if (this.hasField()) {
            try {
                return (T) this.getField().get(this.getTarget());
            } catch (Exception e) {
                return null;
            }
        } else if (this.hasCollection() || this.hasMap()) {
            return (T) this.getTarget();
        } else {
            return null;
        }
    }

    /**
     * Only acts when a field is wrapped. Write failures such as an inaccessible field or a wrong
     * type are swallowed, so the caller gets no signal.
     */
    private void setValue(T value) {
        if (this.hasField()) {
            try {
                this.getField().set(this.getTarget(), value);
            } catch (Exception e) {
                // ignored
            }
        }
    }

    @Override
    public final Field getField() {
        return this.field;
    }

    private boolean hasField() {
        return this.field != null;
    }

    private boolean hasCollection() {
        return this.collection != null;
    }

    private boolean hasMap() {
        return this.map != null;
    }

    private Collection getCollection() {
        return this.collection;
    }

    private Map getMap() {
        return this.map;
    }

    private ObservableResult getAccessor() {
        return this.accessor;
    }

    private Object getTarget() {
        return this.target;
    }

    @Override
    public final Object invoke(ScriptContext context, String name, List<Object> args, BridgeCallback callback, RequestContext requestContext) {
        try {
            Object localObject;
            // The case labels are String.hashCode values. The switch narrows the choice, and the
            // equals check on the rebuilt name then confirms it, so a different name with a
            // colliding hash falls through to the report below.
            switch(name.hashCode()) {
                case -2039060844:
                    if (name.equals(decodeText("", new int[]{}, true).intern())) {
                        return this.getCollection();
                    }
                    break;
                case -1661939189:
                    if (name.equals(decodeString((char)(AndroidCharacter.getMirror('0') - 48), 35 - TextUtils.getOffsetAfter("", 0), 11 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())) {
                        return this.getTarget();
                    }
                    break;
                case -1249356250:
                    if (name.equals(decodeString((char)(4609 - TextUtils.indexOf("", '0', 0)), ExpandableListView.getPackedPositionType(0L) + 20, 6 - (android.os.Process.myTid() >> 22)).intern())) {
                        return this.getMap();
                    }
                    break;
                case 100472786:
                    if (name.equals(decodeText("", new int[]{}, true).intern())) {
                        return this.hasMap();
                    }
                    break;
                case 429960040:
                    if (name.equals(decodeString((char)(-16738284 - Color.rgb(0, 0, 0)), 8 - (KeyEvent.getMaxKeyCode() >> 16), (ViewConfiguration.getTapTimeout() >> 16) + 12).intern())) {
                        return this.hasCollection();
                    }
                    break;
                case 700591008:
                    if (name.equals(decodeString((char)((ViewConfiguration.getTapTimeout() >> 16) + '\ue0bc'), (android.os.Process.myTid() >> 22) + 26, 9 - KeyEvent.normalizeMetaState(0)).intern())) {
                        return this.getAccessor();
                    }
                    break;
                case 1406685743:
                    if (name.equals(decodeText("", new int[]{}, true).intern())) {
                        // Takes the first script argument as the new field value and always
                        // returns null.
                        this.setValue(getArgument(args, 0, Object.class));
                        return null;
                    }
                    break;
                case 1953253188:
                    if (name.equals(decodeText("", new int[]{}, false).intern())) {
                        return this.getField();
                    }
                    break;
                // The decoder's key, offset and length here are computed from platform calls at
                // runtime instead of constants.
                case 1967798203: {
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    char key = (char)(1 - (threadTime < -1L ? -1 : (threadTime == -1L ? 0 : 1)));
                    int offset = View.resolveSizeAndState(0, 0, 0);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (name.equals(decodeString(key, offset, 9 - (scrollFriction > 0.0F ? 1 : (scrollFriction == 0.0F ? 0 : -1))).intern())) {
                        return this.getValue();
                    }
                    break;
                }
                case 2058833392:
                    if (name.equals(decodeText("", new int[]{}, false).intern())) {
                        return this.hasField();
                    }
            }
            // No command matched: the unknown name is reported under the context's tag, and the
            // caller gets null.
            CallTask callTask = new CallTask(context, requestContext, decodeText("", new int[]{}, false).intern(), name);
            callTask.report(context.getTag());
            localObject = null;
            return localObject;
        } catch (Exception e) {
            // Any exception is logged with the command name and turned into null, so a failure
            // looks the same to the caller as a null result.
            Logger.e(context.getTag(), (new StringBuilder(decodeText("", new int[]{}, false).intern())).append(name).append(decodeText("", new int[]{}, true).intern()).toString(), e);
            return null;
        }
    }

    // Decodes an obfuscated string from keyChars.
    private static String decodeString(char key, int offset, int length) {
        // DecodeState.index is a static counter shared by all calls, so the lock keeps concurrent
        // decodes from corrupting each other's loop position.
        synchronized(DecodeState.lock) {
            char[] chars = new char[length];
            DecodeState.index = 0;

            while(true) {
                if (DecodeState.index >= length) {
                    return new String(chars);
                }

                // Each output char is keyChars[offset + i] XOR (keyLong * i) XOR key, cut to 16
                // bits. At i = 0 the product is 0, so the first char is just keyChars[offset] XOR
                // key.
                chars[DecodeState.index] = (char)((int)(keyChars[offset + DecodeState.index] ^ keyLong * (long)DecodeState.index ^ (long)key));
                ++DecodeState.index;
            }
        }
    }

    // Decodes an obfuscated string from dataChars.
    private static String decodeText(String mask, int[] params, boolean reverse) {
        try {
            byte[] maskBytes = (byte[]) (mask != null ? mask.getBytes("") : mask);
            synchronized (CipherState2.lock) {
                // params holds, in order, the start offset in dataChars, the length, a subtractive
                // shift and a rotation count. The copied slice then goes through mask, rotation,
                // reversal and shift in that order, and reordering those steps changes the result.
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] source = dataChars;
                char[] chars = new char[length];
                System.arraycopy(source, offset, chars, 0, length);
                char[] buffer;
                if (maskBytes != null) {
                    buffer = new char[length];
                    CipherState2.index = 0;
                    char previous = 0;
                    while (true) {
                        if (CipherState2.index >= length) {
                            chars = buffer;
                            break;
                        }

                        // Each output is twice the input char plus the mask bit, minus the
                        // previous output. For example, input 3 with bit 1 and previous 0 gives 7,
                        // then input 5 with bit 0 gives 10 - 7 = 3.
                        if (maskBytes[CipherState2.index] == 1) {
                            buffer[CipherState2.index] = (char) ((chars[CipherState2.index] << 1) + 1 - previous);
                        } else {
                            buffer[CipherState2.index] = (char) ((chars[CipherState2.index] << 1) - previous);
                        }

                        previous = buffer[CipherState2.index];
                        ++CipherState2.index;
                    }
                }

                // Rotates left by rotation places. With length 5 and rotation 2, split is 3, so
                // "abcde" becomes "cdeab".
                if (rotation > 0) {
                    buffer = new char[length];
                    System.arraycopy(chars, 0, buffer, 0, length);
                    int split = length - rotation;
                    System.arraycopy(buffer, 0, chars, split, rotation);
                    System.arraycopy(buffer, rotation, chars, 0, split);
                }

                if (reverse) {
                    buffer = new char[length];
                    CipherState2.index = 0;
                    while (true) {
                        if (CipherState2.index >= length) {
                            chars = buffer;
                            break;
                        }

                        buffer[CipherState2.index] = chars[length - CipherState2.index - 1];
                        ++CipherState2.index;
                    }
                }

                // Subtracts params[2] (the same value as shift) from every char, and only when it
                // is positive.
                if (shift > 0) {
                    CipherState2.index = 0;
                    while (true) {
                        if (CipherState2.index >= length) {
                            break;
                        }

                        chars[CipherState2.index] = (char) (chars[CipherState2.index] - params[2]);
                        ++CipherState2.index;
                    }
                }

                return new String(chars);
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, propagates unchanged through the rethrow
            // helper.
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to the type variable E is erased at runtime, so the original Throwable is thrown as
     * is without being wrapped. The RuntimeException return type only lets callers write "throw
     * rethrow(t)" so the compiler sees the path end.
     */
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
