/*
 * Static helpers that scripts call with positional argument lists to work with Java types through
 * reflection. They build an array class, pass a class and arguments to Invoker with or without
 * explicit parameter types, report whether an Invoker call returned non-null, and narrow a number
 * to a char. invokeReflective logs failures through Logger with the engine's tag and returns null
 * instead of throwing. The decode routine and its static table fields produce the log message
 * fragments, and DeltaDecodeState.lock serializes it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public final class ReflectHelper extends AbstractNode {

    /**
     * A zero-length array of the element class is created only to obtain its array class; for
     * example, String.class gives String[].class.
     */
    public static Class arrayClassOf(List<Object> params) {
        int zero = 2 % 2;
        int tick = shadowCounter + 11;
        counter = tick % 128;
        return Array.newInstance((Class) (tick % 2 == 0 ? argument(params, 1, Class.class) : argument(params, 0, Class.class)), 0).getClass();
    }

    /**
     * Position 0 is the class. Position 1 is an optional argument list, empty when absent, and
     * position 2 is an optional list of Class objects. When types is present it is passed to
     * Invoker as an explicit signature.
     */
    public static Object invokeReflective(ScriptContext context, List<Object> params) {
        int zero = 2 % 2;
        List args;
        List types;
        Class clazz = argument(params, 0, Class.class);
        if (params.size() > 1) {
            args = argument(params, 1, List.class);
            int tick = counter + 125;
            shadowCounter = tick % 128;
            int tickParity = tick % 2;
        } else {
            args = new ArrayList();
        }
        if (params.size() > 2) {
            types = argument(params, 2, List.class);
        } else {
            types = null;
        }
        try {
            if (types == null) {
                Object result = Invoker.invoke(clazz, args);
                int tick = counter + 117;
                shadowCounter = tick % 128;
                int tickParity = tick % 2;
                return result;
            }
            int tick = counter + 49;
            shadowCounter = tick % 128;
            int tickParity = tick % 2;
            // toArray fills this exact-size array in place. A non-Class element makes it throw
            // ArrayStoreException, which the catch below logs.
            Class[] classTypes = new Class[types.size()];
            types.toArray(classTypes);
            return Invoker.invoke(clazz, args, classTypes);
        } catch (Exception ex) {
            // The message joins decoded fragments with the class name, the argument list and, only
            // when types were given, the types list; ex is passed as the cause.
            Logger.e(context.getEngine().getTag(), decode((short) (ViewConfiguration.getTouchSlop() >> 8), TextUtils.indexOf("", "") - 1455264430, TextUtils.indexOf("", "", 0) - 64, ImageFormat.getBitsPerPixel(0) + 2015728715, (byte) (android.os.Process.myTid() >> 22)).intern() + clazz.getName() + decode((short) (ViewConfiguration.getPressedStateDuration() >> 16), TextUtils.lastIndexOf("", '0') - 1455264466, (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 72, TextUtils.lastIndexOf("", '0') + 2015728733, (byte) KeyEvent.keyCodeFromString("")).intern() + args + ((types != null) ? (decode((short) TextUtils.getTrimmedLength(""), TextUtils.indexOf("", '0') - 1455264466, -70 - KeyEvent.keyCodeFromString(""), 2015728742 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), (byte) (AndroidCharacter.getMirror('0') - 48)).intern() + types) : ""), ex);
            return null;
        }
    }

    /**
     * Reads the target from position 0, the method name from position 1 and the argument list from
     * position 2; a null result from Invoker yields false.
     */
    public static boolean invokeSucceeded(List<Object> params) {
        int zero = 2 % 2;
        int tick = counter + 99;
        shadowCounter = tick % 128;
        int tickParity = tick % 2;
        if (Invoker.invoke(argument(params, 0, Object.class), argument(params, 1, String.class), argument(params, 2, List.class)) != null) {
            int tock = shadowCounter + 23;
            counter = tock % 128;
            return tock % 2 != 0;
        }
        return false;
    }

    public static char toChar(List<Object> params) {
        int zero = 2 % 2;
        int tick = shadowCounter + 59;
        counter = tick % 128;
        int tickParity = tick % 2;
        char result = (char) argument(params, 0, Number.class).intValue();
        int tock = counter + 51;
        shadowCounter = tock % 128;
        if (tock % 2 != 0) {
            int fault = 16 / 0;
        }
        return result;
    }

    // Rebuilds an obfuscated string from the delta-encoded table
    private static String decode(short delta, int first, int length, int start, byte key) {
        // length plus keyOffset gives the char count. When that sum is -1, the count is instead
        // read from the table at baseIndex + start, which also shifts the read position by one.
        // The first char is first + xorKey. Each later char adds a table entry, shifted by delta
        // and xored with key, to the previous char. A count of zero or less yields an empty
        // string.
        String decoded;
        synchronized (DeltaDecodeState.lock) {
            StringBuilder result = new StringBuilder();
            int offset = keyOffset;
            int size = length + offset;
            int fromTable;
            if (size == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                byte[] bytes = encodedBytes;
                if (bytes != null) {
                    size = (byte) (bytes[baseIndex + start] + offset);
                } else {
                    size = (short) (encodedShorts[baseIndex + start] + offset);
                }
            }
            if (size > 0) {
                // Reading starts at the fragment's last entry and counts down, so each fragment is
                // stored back to front in the table.
                DeltaDecodeState.index = start + size - 2 + baseIndex + fromTable;
                DeltaDecodeState.key = key;
                DeltaDecodeState.current = (char) (first + xorKey);
                result.append(DeltaDecodeState.current);
                DeltaDecodeState.previous = DeltaDecodeState.current;
                DeltaDecodeState.count = 1;
                while (DeltaDecodeState.count < size) {
                    byte[] bytes = encodedBytes;
                    if (bytes != null) {
                        byte value = bytes[DeltaDecodeState.index--];
                        DeltaDecodeState.current = (char) (DeltaDecodeState.previous + ((byte) (value + delta) ^ DeltaDecodeState.key));
                    } else {
                        short entry = encodedShorts[DeltaDecodeState.index--];
                        DeltaDecodeState.current = (char) (DeltaDecodeState.previous + ((short) (entry + delta) ^ DeltaDecodeState.key));
                    }
                    result.append(DeltaDecodeState.current);
                    DeltaDecodeState.previous = DeltaDecodeState.current;
                    DeltaDecodeState.count++;
                }
            }
            decoded = result.toString();
        }
        return decoded;
    }

    private static int counter = 1;

    private static int shadowCounter = 0;

    /**
     * When encodedBytes is non-null, decode reads bytes only and never touches encodedShorts.
     */
    private static byte[] encodedBytes = new byte[]{};
    private static int keyOffset = 83;
    private static int baseIndex = -2015728714;
    private static short[] encodedShorts;
    private static int xorKey = 1455264499;
}
