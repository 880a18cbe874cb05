package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

public class ChainBuilder {
    public static final class ReflectiveHandler extends AbstractNode implements Invocable {

        // Key material for the two string decoders below.
        private static long xorKey = 4332122569198919397L;
        private static char gridSize = '\u0006';
        private static char[] grid = {};

        private ChainBuilder chain;
        private TargetMatcher.Builder pending;

        public ReflectiveHandler(List<String> list, int i) {
            this.chain = new ChainBuilder();
            this.chain.builder = new ObservableSource.Builder();
            this.chain.names = list;
            this.chain.mode = i;
            this.pending = new TargetMatcher.Builder();
        }

        private ChainBuilder finish() {
            ChainBuilder chainBuilder = this.chain;
            chainBuilder.state = this.pending.build();
            return this.chain;
        }

        // Dispatches a bridge call by its method name; unknown names are reported and yield null.
        @Override
        public final Object invoke(ScriptContext callContext, String str, List<Object> list, BridgeCallback bridgeCallback, RequestContext checkpointCallback) {
            try {
                int c = -1;
                switch (str.hashCode()) {
                    case -1930334554:
                        if (str.equals(decodeXor("", (ViewConfiguration.getFadingEdgeLength() >> 16) + 50147).intern())) {
                            c = 7;
                        }
                        break;
                    case -1826216039:
                        if (str.equals(decodeGrid(10 - TextUtils.indexOf("", ""), "", (byte) (48 - Color.red(0))).intern())) {
                            c = 14;
                        }
                        break;
                    case -994397843:
                        if (str.equals(decodeXor("", 51940 - ImageFormat.getBitsPerPixel(0)).intern())) {
                            c = 6;
                        }
                        break;
                    case -941967812:
                        if (str.equals(decodeXor("", View.MeasureSpec.getMode(0) + 29363).intern())) {
                            c = 3;
                        }
                        break;
                    case -770599694: {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        if (str.equals(decodeXor("", (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 46307).intern())) {
                            c = 0;
                        }
                        break;
                    }
                    case -235079533:
                        if (str.equals(decodeGrid(18 - (ViewConfiguration.getTouchSlop() >> 8), "", (byte) (75 - TextUtils.indexOf("", "", 0))).intern())) {
                            c = 12;
                        }
                        break;
                    case -213689933:
                        if (str.equals(decodeXor("", TextUtils.indexOf("", "", 0, 0) + 65267).intern())) {
                            c = 5;
                        }
                        break;
                    case 46561673:
                        if (str.equals(decodeXor("", Color.argb(0, 0, 0, 0) + 10529).intern())) {
                            c = 11;
                        }
                        break;
                    case 94094958:
                        if (str.equals(decodeGrid(5 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), "", (byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 36)).intern())) {
                            c = 17;
                        }
                        break;
                    case 841006591:
                        if (str.equals(decodeGrid(25 - View.combineMeasuredStates(0, 0), "", (byte) (Drawable.resolveOpacity(0, 0) + 116)).intern())) {
                            c = 8;
                        }
                        break;
                    case 902024524:
                        if (str.equals(decodeXor("", View.MeasureSpec.getSize(0) + 53173).intern())) {
                            c = 15;
                        }
                        break;
                    case 923334616: {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        if (str.equals(decodeXor("", 16360 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern())) {
                            c = 16;
                        }
                        break;
                    }
                    case 1080975014: {
                        int length = 22 - ExpandableListView.getPackedPositionGroup(0L);
                        float maxVolume = AudioTrack.getMaxVolume();
                        if (str.equals(decodeGrid(length, "", (byte) (12 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))).intern())) {
                            c = 9;
                        }
                        break;
                    }
                    case 1083215325: {
                        int length = (ViewConfiguration.getFadingEdgeLength() >> 16) + 16;
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        if (str.equals(decodeGrid(length, "", (byte) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 10)).intern())) {
                            c = 13;
                        }
                        break;
                    }
                    case 1202614773:
                        if (str.equals(decodeGrid(TextUtils.lastIndexOf("", '0', 0) + 22, "", (byte) (134 - AndroidCharacter.getMirror('0'))).intern())) {
                            c = 2;
                        }
                        break;
                    case 1689765750:
                        if (str.equals(decodeXor("", 7717 - Color.alpha(0)).intern())) {
                            c = 4;
                        }
                        break;
                    case 1766229249:
                        if (str.equals(decodeXor("", 58613 - TextUtils.getOffsetBefore("", 0)).intern())) {
                            c = 1;
                        }
                        break;
                    case 1833576080: {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        if (str.equals(decodeXor("", (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 36582).intern())) {
                            c = 10;
                        }
                        break;
                    }
                }
                switch (c) {
                    case 0:
                        this.chain.builder.setFirstThreshold(getArgument(list, 0, Integer.class).intValue());
                        return this;
                    case 1:
                        this.chain.builder.setSecondThreshold(getArgument(list, 0, Integer.class).intValue());
                        return this;
                    case 2:
                        this.chain.builder.setSecondThresholdLimited(getArgument(list, 0, Boolean.class).booleanValue());
                        return this;
                    case 3:
                        this.chain.builder.setThirdThreshold(getArgument(list, 0, Integer.class).intValue());
                        return this;
                    case 4:
                        this.chain.builder.setFourthThreshold(getArgument(list, 0, Integer.class).intValue());
                        return this;
                    case 5:
                        this.chain.builder.setFifthThresholdLimited(getArgument(list, 0, Boolean.class).booleanValue());
                        return this;
                    case 6:
                        this.chain.builder.setFifthThreshold(getArgument(list, 0, Integer.class).intValue());
                        return this;
                    case 7:
                        this.chain.builder.setThirdThresholdLimited(getArgument(list, 0, Boolean.class).booleanValue());
                        return this;
                    case 8:
                        this.chain.builder.setSixthThreshold(getArgument(list, 0, Integer.class).intValue());
                        return this;
                    case 9:
                        this.chain.builder.setFourthThresholdLimited(getArgument(list, 0, Boolean.class).booleanValue());
                        return this;
                    case 10:
                        this.chain.builder.setResultValue(getArgument(list, 0, Integer.class).intValue());
                        return this;
                    case 11:
                        this.chain.builder.setFirstThresholdLimited(getArgument(list, 0, Boolean.class).booleanValue());
                        return this;
                    case 12:
                        this.chain.builder.setEnabled(getArgument(list, 0, Boolean.class).booleanValue());
                        return this;
                    case 13:
                        this.pending.setTargetClass(getArgument(list, 0, Class.class));
                        return this;
                    case 14:
                        this.pending.setParentClass(getArgument(list, 0, Class.class));
                        return this;
                    case 15:
                        this.pending.setContainerClass(getArgument(list, 0, Class.class));
                        return this;
                    case 16:
                        final ConfigSection section = getArgument(list, 0, ConfigSection.class);
                        this.pending.setSection(section);
                        this.chain.builder.setPayload(section);
                        return this;
                    case 17:
                        return finish();
                    default:
                        String message = decodeXor("", 2749 - View.MeasureSpec.getSize(0)).intern();
                        new CallTask(callContext, checkpointCallback, message, str).report(callContext.getTag());
                        return null;
                }
            } catch (Exception e) {
                Logger.e(callContext.getTag(), new StringBuilder()
                        .append(decodeXor("", 46900 - TextUtils.indexOf("", '0', 0, 0)).intern())
                        .append(str)
                        .append(decodeGrid(1 - View.resolveSize(0, 0), "", (byte) (119 - Gravity.getAbsoluteGravity(0, 0))).intern())
                        .toString(), e);
                return null;
            }
        }

        // XORs each char with its index times the multiplier and the key.
        private static String decodeXor(String s, int multiplier) {
            char[] chars = s != null ? s.toCharArray() : null;
            String result;
            synchronized (XorDecodeState.lock) {
                XorDecodeState.multiplier = multiplier;
                char[] out = new char[chars.length];
                XorDecodeState.position = 0;
                while (XorDecodeState.position < chars.length) {
                    out[XorDecodeState.position] = (char) (chars[XorDecodeState.position] ^ XorDecodeState.position * XorDecodeState.multiplier ^ xorKey);
                    XorDecodeState.position++;
                }
                result = new String(out);
            }
            return result;
        }

        // Decodes char pairs through a square lookup grid; an odd trailing char is only shifted.
        private static String decodeGrid(int length, String s, byte offset) {
            char[] chars = s != null ? s.toCharArray() : null;
            String result;
            synchronized (GridDecodeState.lock) {
                char[] table = grid;
                char size = gridSize;
                char[] out = new char[length];
                if (length % 2 != 0) {
                    length--;
                    out[length] = (char) (chars[length] - offset);
                }
                if (length > 1) {
                    GridDecodeState.position = 0;
                    while (GridDecodeState.position < length) {
                        GridDecodeState.first = chars[GridDecodeState.position];
                        GridDecodeState.second = chars[GridDecodeState.position + 1];
                        if (GridDecodeState.first == GridDecodeState.second) {
                            out[GridDecodeState.position] = (char) (GridDecodeState.first - offset);
                            out[GridDecodeState.position + 1] = (char) (GridDecodeState.second - offset);
                        } else {
                            GridDecodeState.firstRow = GridDecodeState.first / size;
                            GridDecodeState.firstColumn = GridDecodeState.first % size;
                            GridDecodeState.secondRow = GridDecodeState.second / size;
                            GridDecodeState.secondColumn = GridDecodeState.second % size;
                            if (GridDecodeState.firstColumn == GridDecodeState.secondColumn) {
                                GridDecodeState.firstRow = (GridDecodeState.firstRow + size - 1) % size;
                                GridDecodeState.secondRow = (GridDecodeState.secondRow + size - 1) % size;
                                int firstIndex = GridDecodeState.firstRow * size + GridDecodeState.firstColumn;
                                int secondIndex = GridDecodeState.secondRow * size + GridDecodeState.secondColumn;
                                out[GridDecodeState.position] = table[firstIndex];
                                out[GridDecodeState.position + 1] = table[secondIndex];
                            } else if (GridDecodeState.firstRow == GridDecodeState.secondRow) {
                                GridDecodeState.firstColumn = (GridDecodeState.firstColumn + size - 1) % size;
                                GridDecodeState.secondColumn = (GridDecodeState.secondColumn + size - 1) % size;
                                int firstIndex = GridDecodeState.firstRow * size + GridDecodeState.firstColumn;
                                int secondIndex = GridDecodeState.secondRow * size + GridDecodeState.secondColumn;
                                out[GridDecodeState.position] = table[firstIndex];
                                out[GridDecodeState.position + 1] = table[secondIndex];
                            } else {
                                int firstIndex = GridDecodeState.firstRow * size + GridDecodeState.secondColumn;
                                int secondIndex = GridDecodeState.secondRow * size + GridDecodeState.firstColumn;
                                out[GridDecodeState.position] = table[firstIndex];
                                out[GridDecodeState.position + 1] = table[secondIndex];
                            }
                        }
                        GridDecodeState.position += 2;
                    }
                }
                result = new String(out);
            }
            return result;
        }
    }

    public final ObservableSource build(PrimaryTarget primaryTarget) {
        return this.builder.create(primaryTarget, this.names, this.mode);
    }

    private ObservableSource.Builder builder;

    private TargetMatcher state;

    private List<String> names;

    private int mode;

    public final TargetMatcher getState() {
        return state;
    }

}
