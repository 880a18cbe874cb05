/*
 * CallSpec holds the settings of one call description: a target class, integer flags, an enabled
 * switch, a list of extra classes, parameter types and an index, plus the mask and state fields
 * that live in BaseSpec. Its nested Builder fills those fields when a caller names a method as a
 * string. dispatch matches that name first by hash and then by decoded text, reads typed arguments
 * with getArg and calls the matching private setter. The setter returns the Builder for chaining,
 * or the spec itself for the build name. Names that match no case are passed to a CallTask, and
 * exceptions are logged rather than thrown.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A mutable holder whose fields are written only through reset and the nested Builder, which
 * reaches the private fields directly.
 */
public class CallSpec extends BaseSpec {

    private Class targetClass;
    private int flags;
    private boolean enabled;
    private List<Class> extraClasses = new ArrayList<Class>();

    private List<Class> paramTypes;
    private int index;

    /**
     * The constructor delegates to reset so the defaults are defined in one place.
     */
    public CallSpec() {
        reset();
    }

    @Override
    protected final void reset() {
        super.reset();
        targetClass = null;
        flags = 0;
        enabled = true;
        extraClasses.clear();
        paramTypes = null;
        index = -1;
    }

    public final Class getTargetClass() {
        return targetClass;
    }

    public final int getFlags() {
        return flags;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns the live list, not a copy, so changes made by callers alter the spec.
     */
    public final List<Class> getExtraClasses() {
        return extraClasses;
    }

    /**
     * This is null after reset until setParamTypes stores a list; that list is kept by reference.
     */
    public final List<Class> getParamTypes() {
        return paramTypes;
    }

    public final int getIndex() {
        return index;
    }

    /**
     * Builder for CallSpec
     */
    public static final class Builder extends BaseBuilder implements Invocable {
        private static int[] cipherKeys = {};
        private static long xorKey = -5967968094001886661L;
        private CallSpec spec = new CallSpec();

        private Builder setTargetClass(Class targetClass) {
            this.spec.targetClass = targetClass;
            return this;
        }

        private Builder setFlags(int flags) {
            this.spec.flags = flags;
            return this;
        }

        private Builder setEnabled(boolean enabled) {
            this.spec.enabled = enabled;
            return this;
        }

        /**
         * Bits are OR-ed into baseMask, so repeated calls accumulate. For example, calls with 1
         * and then 4 give 5 if the mask started at 0.
         */
        private Builder orBaseMask(int mask) {
            this.spec.baseMask |= mask;
            return this;
        }

        /**
         * Accumulates into extraFlags in the same OR fashion as orBaseMask.
         */
        private Builder orExtraFlags(int flags) {
            this.spec.extraFlags |= flags;
            return this;
        }

        /**
         * The flag and the index are always written together, so a state index is never set
         * without its flag.
         */
        private Builder setState(boolean set, int state) {
            this.spec.stateSet = set;
            this.spec.stateIndex = state;
            return this;
        }

        private Builder addExtraClass(Class clazz) {
            this.spec.extraClasses.add(clazz);
            return this;
        }

        private Builder setParamTypes(List<Class> paramTypes) {
            this.spec.paramTypes = paramTypes;
            return this;
        }

        private Builder setIndex(int index) {
            this.spec.index = index;
            return this;
        }

        private Builder resetSpec() {
            spec.reset();
            return this;
        }

        private CallSpec build() {
            return spec;
        }

        @Override
        public final Object dispatch(
                final ScriptContext context,
                final String method,
                final List<Object> args,
                BridgeCallback callback,
                RequestContext reqContext) {
            try {
                // match by hash first, then by the decoded method name
                switch (method.hashCode()) {
                    case -2020212392:
                        // The second argument of decodeString is the number of decoded characters
                        // kept in the returned string.
                        if (method.equals(decodeString(new int[]{}, 21 - View.MeasureSpec.getSize(0)).intern())) {
                            return addExtraClass(getArg(args, 0, Class.class));
                        }
                        break;
                    case -600792781:
                        if (method.equals(decodeString(new int[]{}, android.os.Process.getGidForName("") + 12).intern())) {
                            return setFlags(getArg(args, 0, Integer.class));
                        }
                        break;
                    case 94094958: {
                        float maxVolume = AudioTrack.getMaxVolume();
                        // The second argument of xorString is the step that is multiplied by each
                        // character position during decoding.
                        if (method.equals(xorString("", (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 29802).intern())) {
                            return build();
                        }
                        break;
                    }
                    case 108404047:
                        if (method.equals(xorString("", View.combineMeasuredStates(0, 0) + 31859).intern())) {
                            return resetSpec();
                        }
                        break;
                    case 132643084:
                        if (method.equals(xorString("", 42737 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern())) {
                            return setIndex(getArg(args, 0, Integer.class));
                        }
                        break;
                    case 200590504:
                        if (method.equals(decodeString(new int[]{}, 24 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern())) {
                            return setEnabled(getArg(args, 0, Boolean.class));
                        }
                        break;
                    case 387034026:
                        if (method.equals(xorString("", Color.blue(0) + 14081).intern())) {
                            // The index argument is optional. With args [true] this calls
                            // setState(true, -1), and with [true, 3] it calls setState(true, 3).
                            return setState(getArg(args, 0, Boolean.class), args.size() > 1 ? getArg(args, 1, Integer.class) : -1);
                        }
                        break;
                    case 391966482:
                        if (method.equals(decodeString(new int[]{}, View.MeasureSpec.makeMeasureSpec(0, 0) + 21).intern())) {
                            return orBaseMask(getArg(args, 0, Integer.class));
                        }
                        break;
                    case 393987200:
                        if (method.equals(decodeString(new int[]{}, ExpandableListView.getPackedPositionGroup(0L) + 19).intern())) {
                            return setTargetClass(getArg(args, 0, Class.class));
                        }
                        break;
                    case 1423210564: {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        if (method.equals(xorString("", 63728 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern())) {
                            return orExtraFlags(getArg(args, 0, Integer.class));
                        }
                        break;
                    }
                    case 1773646829: {
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        if (method.equals(xorString("", (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 59166).intern())) {
                            // getArg yields a raw List, which is stored as List<Class> without
                            // checking its elements.
                            return setParamTypes(getArg(args, 0, List.class));
                        }
                        break;
                    }
                    default:
                        break;
                }
                // This is reached when no case matched. A CallTask built from the contexts, a
                // decoded type string and the method name runs on the context scope, and dispatch
                // then returns null.
                String type = xorString("", (KeyEvent.getMaxKeyCode() >> 16) + 61253).intern();
                new CallTask(context, reqContext, type, method).run(context.getScope());
                return null;
            } catch (Exception e) {
                // Failures in argument reading, the setters or the fallback task are logged with
                // the method name embedded in a decoded message, and dispatch returns null.
                ErrorLogger.log(context.getScope(),
                        new StringBuilder().append(xorString("", 41113 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern()).append(method).append(xorString("", (byte) KeyEvent.getModifierMetaStateMask() + 43592).intern()).toString(), e);
            }
            return null;
        }

        // Block-cipher string decoder: each pair of ints is one 64-bit block
        private static String decodeString(int[] data, int length) {
            String result;
            // The decoder keeps position and both halves in static BlockCipher fields, so this
            // lock stops concurrent decodes from overwriting each other's state.
            synchronized (BlockCipher.lock) {
                char[] block = new char[4];
                // Each int yields two 16-bit chars, so 4 ints fill 8 chars, of which length then
                // selects the prefix returned.
                char[] out = new char[data.length << 1];
                // The key array is cloned so reversing it never alters the static cipherKeys.
                // Reversing before the rounds and again after each block means every block starts
                // from the same key order.
                int[] keys = cipherKeys.clone();
                BlockCipher.position = 0;
                while (BlockCipher.position < data.length) {
                    block[0] = (char) (data[BlockCipher.position] >> 16);
                    block[1] = (char) data[BlockCipher.position];
                    block[2] = (char) (data[BlockCipher.position + 1] >> 16);
                    block[3] = (char) data[BlockCipher.position + 1];
                    // The four chars are repacked into two 32-bit halves for the Feistel rounds.
                    BlockCipher.left = (block[0] << 16) + block[1];
                    BlockCipher.right = (block[2] << 16) + block[3];
                    BlockCipher.reverseKeys(keys);
                    for (int round = 0; round < 16; round++) {
                        // Each round XORs the left half with a round key, feeds it through feistel
                        // into the right half, and swaps the halves. Rounds use keys 0 to 15 and
                        // the output step uses keys 16 and 17, so at least 18 keys are needed.
                        BlockCipher.right = BlockCipher.feistel(BlockCipher.left ^= keys[round]) ^ BlockCipher.right;
                        int tmp = BlockCipher.left;
                        BlockCipher.left = BlockCipher.right;
                        BlockCipher.right = tmp;
                    }
                    // This undoes the swap from the last round before the two final keys are
                    // applied.
                    int tmp = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = tmp;
                    BlockCipher.right = tmp ^ keys[16];
                    BlockCipher.left ^= keys[17];
                    block[0] = (char) (BlockCipher.left >>> 16);
                    block[1] = (char) BlockCipher.left;
                    block[2] = (char) (BlockCipher.right >>> 16);
                    block[3] = (char) BlockCipher.right;
                    BlockCipher.reverseKeys(keys);
                    out[BlockCipher.position << 1] = block[0];
                    out[(BlockCipher.position << 1) + 1] = block[1];
                    out[(BlockCipher.position << 1) + 2] = block[2];
                    out[(BlockCipher.position << 1) + 3] = block[3];
                    // Each block consumes two ints, so data needs an even length for the reads at
                    // position + 1 to stay in range.
                    BlockCipher.position += 2;
                }
                result = new String(out, 0, length);
            }
            return result;
        }

        // XOR string decoder keyed by position, step and a fixed key
        private static String xorString(String encoded, int step) {
            // Each char is XORed with position times step and with xorKey, and the char cast keeps
            // only the low 16 bits. For example, with step 10 the char at position 2 is XORed with
            // 20 and the key. A null input leaves chars null, and the call then fails at
            // chars.length.
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            String result;
            // The step and the running position are static XorCipher fields, so decoding holds
            // this lock for the whole loop.
            synchronized (XorCipher.lock) {
                XorCipher.step = step;
                char[] out = new char[chars.length];
                XorCipher.position = 0;
                while (XorCipher.position < chars.length) {
                    out[XorCipher.position] = (char) (int) (chars[XorCipher.position] ^ XorCipher.position * XorCipher.step ^ xorKey);
                    XorCipher.position++;
                }
                result = new String(out);
            }
            return result;
        }
    }
}
