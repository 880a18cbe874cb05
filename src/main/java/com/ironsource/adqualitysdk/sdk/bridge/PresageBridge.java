package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ogury.sdk.Ogury;

import io.presage.Presage;
import io.presage.common.AdConfig;
import io.presage.common.PresageSdk;
import io.presage.common.network.models.RewardItem;
import io.presage.interstitial.InterstitialActivity;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;
import io.presage.interstitial.optinvideo.PresageOptinVideo;
import io.presage.interstitial.optinvideo.PresageOptinVideoCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PresageBridge extends BridgeBase {

    private static int position = 1;
    private static char modulus = '\u0006';
    private static int counter;
    private static char[] data = {};
    private static char[] table = {};

    static Presage obtainPresage() {
        int zero = 2 % 2;
        int state = counter + 119;
        position = state % 128;
        Presage presage;
        if (state % 2 == 0) {
            presage = getPresageInstance();
            int trap = 29 / 0;
        } else {
            presage = getPresageInstance();
        }
        int next = counter + 41;
        position = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return presage;
    }

    static void applyInterstitialCallback(PresageInterstitial interstitial, PresageInterstitialCallback callback) {
        int zero = 2 % 2;
        int state = counter + 95;
        position = state % 128;
        int parity = state % 2;
        setInterstitialCallback(interstitial, callback);
        int next = position + 13;
        counter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    static void applyOptinVideoCallback(PresageOptinVideo video, PresageOptinVideoCallback callback) {
        int zero = 2 % 2;
        int state = counter + 47;
        position = state % 128;
        int parity = state % 2;
        setOptinVideoCallback(video, callback);
        if (parity == 0) {
            int trap = 86 / 0;
        }
    }

    public PresageBridge(String name) {
        super(name);
    }

    @Override
    final Class findClass(String key) {
        int zero = 2 % 2;
        switch (key.hashCode()) {
            case -2101347995:
                if (key.equals(decodePairs(8 - (ViewConfiguration.getKeyRepeatDelay() >> 16), "", (byte) (KeyEvent.getDeadChar(0, 0) + 119)).intern())) {
                    return AdConfig.class;
                }
                return null;
            case -1907784110:
                if (key.equals(decodeSequence("", new int[]{}, false).intern())) {
                    return PresageOptinVideo.class;
                }
                return null;
            case -1704786309:
                if (key.equals(decodePairs(19 - ImageFormat.getBitsPerPixel(0), "", (byte) (38 - Gravity.getAbsoluteGravity(0, 0))).intern())) {
                    return InterstitialActivity.class;
                }
                return null;
            case -938422005:
                if (key.equals(decodeSequence("", new int[]{}, true).intern())) {
                    int state = position + 67;
                    counter = state % 128;
                    if (state % 2 != 0) {
                        return null;
                    }
                    return PresageSdk.class;
                }
                return null;
            case -610604286:
                if (key.equals(decodePairs(10 - Gravity.getAbsoluteGravity(0, 0), "", (byte) (52 - (byte) KeyEvent.getModifierMetaStateMask())).intern())) {
                    int state = position + 47;
                    counter = state % 128;
                    if (state % 2 != 0) {
                        return null;
                    }
                    return RewardItem.class;
                }
                return null;
            case -126768170:
                if (key.equals(decodePairs((ViewConfiguration.getLongPressTimeout() >> 16) + 44, "", (byte) (TextUtils.getCapsMode("", 0, 0) + 18)).intern())) {
                    return InterstitialActivity.class;
                }
                return null;
            case 76142724:
                if (key.equals(decodeSequence("", new int[]{}, false).intern())) {
                    return Ogury.class;
                }
                return null;
            case 698887547:
                if (key.equals(decodeSequence("", new int[]{}, true).intern())) {
                    return PresageInterstitial.class;
                }
                return null;
            case 1067648736:
                if (key.equals(decodeSequence("", new int[]{}, false).intern())) {
                    return PresageInterstitialCallback.class;
                }
                return null;
            case 1346371759:
                if (key.equals(decodePairs(7 - TextUtils.getOffsetAfter("", 0), "", (byte) (18 - ExpandableListView.getPackedPositionType(0L))).intern())) {
                    return Presage.class;
                }
                return null;
            case 1871097647: {
                int length = 22 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                if (key.equals(decodePairs(length, "", (byte) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 105)).intern())) {
                    int state = counter + 97;
                    position = state % 128;
                    int parity = state % 2;
                    break;
                }
                return null;
            }
            case 2109755994:
                if (key.equals(decodePairs(47 - (ViewConfiguration.getFadingEdgeLength() >> 16), "", (byte) (View.combineMeasuredStates(0, 0) + 93)).intern())) {
                    break;
                }
                return null;
            case 2128976055:
                if (key.equals(decodeSequence("", new int[]{}, false).intern())) {
                    return PresageOptinVideoCallback.class;
                }
                return null;
            default:
                return null;
        }
        Class<io.presage.interstitial.ui.InterstitialActivity> activityClass = io.presage.interstitial.ui.InterstitialActivity.class;
        int state = counter + 117;
        position = state % 128;
        int parity = state % 2;
        return activityClass;
    }

    @Override
    final Map<String, BridgeBase.Handler> buildHandlers() {
        int zero = 2 % 2;
        Map<String, BridgeBase.Handler> hashMap = new HashMap<>();
        hashMap.put(decodeSequence("", new int[]{}, false).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, BridgeCallback callback) {
                return PresageBridge.obtainPresage();
            }
        });
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        hashMap.put(decodePairs(24 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), "", (byte) (17 - android.os.Process.getGidForName(""))).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, BridgeCallback callback) {
                PresageBridge.applyInterstitialCallback((PresageInterstitial) list.get(0), (PresageInterstitialCallback) list.get(1));
                return null;
            }
        });
        hashMap.put(decodePairs(20 - ExpandableListView.getPackedPositionChild(0L), "", (byte) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 3)).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, BridgeCallback callback) {
                PresageBridge.applyOptinVideoCallback((PresageOptinVideo) list.get(0), (PresageOptinVideoCallback) list.get(1));
                return null;
            }
        });
        int state = counter + 5;
        position = state % 128;
        int parity = state % 2;
        return hashMap;
    }

    @Override
    public final String getSdkVersion() {
        int zero = 2 % 2;
        int state = counter + 35;
        position = state % 128;
        int parity = state % 2;
        String str = getVersion();
        if (str != null) {
            int next = position + 33;
            counter = next % 128;
            if (next % 2 != 0) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                return str.split(decodePairs(elapsedRealtime < 1L ? -1 : elapsedRealtime == 1L ? 0 : 1, "", (byte) (View.MeasureSpec.getMode(1) + 117)).intern())[1];
            }
            long elapsedRealtime = SystemClock.elapsedRealtime();
            return str.split(decodePairs(elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1, "", (byte) (View.MeasureSpec.getMode(0) + 39)).intern())[0];
        }
        return null;
    }

    @Override
    public final String getVersion() {
        int zero = 2 % 2;
        int state = counter + 99;
        position = state % 128;
        int parity = state % 2;
        String version;
        try {
            // Reads the version reflectively, falling back to the SDK's own accessor.
            version = (String) Class.forName(decodeSequence(null, new int[]{}, true).intern())
                    .getMethod(decodePairs(-(byte) KeyEvent.getModifierMetaStateMask(), "", (byte) (TextUtils.indexOf("", '0', 0) + 22)).intern())
                    .invoke(null);
        } catch (Exception e) {
            try {
                return PresageSdk.getAdsSdkVersion();
            } catch (Throwable fallbackError) {
                return null;
            }
        }
        int next = position + 27;
        counter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return version;
    }

    private static Presage getPresageInstance() {
        int zero = 2 % 2;
        int state = counter + 1;
        position = state % 128;
        int parity = state % 2;
        Presage instance = Presage.getInstance();
        if (parity == 0) {
            int trap = 4 / 0;
        }
        return instance;
    }

    private static void setInterstitialCallback(PresageInterstitial presageInterstitial, PresageInterstitialCallback presageInterstitialCallback) {
        int zero = 2 % 2;
        int state = counter + 109;
        position = state % 128;
        int parity = state % 2;
        presageInterstitial.setInterstitialCallback(presageInterstitialCallback);
        int next = counter + 45;
        position = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    private static void setOptinVideoCallback(PresageOptinVideo presageOptinVideo, PresageOptinVideoCallback presageOptinVideoCallback) {
        int zero = 2 % 2;
        int state = counter + 45;
        position = state % 128;
        int parity = state % 2;
        presageOptinVideo.setOptinVideoCallback(presageOptinVideoCallback);
        if (parity == 0) {
            ((PresageBridge) null).superHashCode();
            throw null;
        }
    }

    // Decodes a pair-substitution string against the character table.
    private static String decodePairs(int length, String str, byte shift) {
        char[] input = str != null ? str.toCharArray() : null;
        String result;
        synchronized (DecodeState3.lock) {
            char[] lookup = table;
            int size = (char) modulus;
            char[] output = new char[length];
            if (length % 2 != 0) {
                length--;
                output[length] = (char) (input[length] - shift);
            }
            if (length > 1) {
                DecodeState3.index = 0;
                while (DecodeState3.index < length) {
                    DecodeState3.first = input[DecodeState3.index];
                    DecodeState3.second = input[DecodeState3.index + 1];
                    if (DecodeState3.first == DecodeState3.second) {
                        output[DecodeState3.index] = (char) (DecodeState3.first - shift);
                        output[DecodeState3.index + 1] = (char) (DecodeState3.second - shift);
                    } else {
                        DecodeState3.row1 = DecodeState3.first / size;
                        DecodeState3.col1 = DecodeState3.first % size;
                        DecodeState3.row2 = DecodeState3.second / size;
                        DecodeState3.col2 = DecodeState3.second % size;
                        if (DecodeState3.col1 == DecodeState3.col2) {
                            DecodeState3.row1 = ((DecodeState3.row1 + size) - 1) % size;
                            DecodeState3.row2 = ((DecodeState3.row2 + size) - 1) % size;
                            int secondIndex = (DecodeState3.row2 * size) + DecodeState3.col2;
                            output[DecodeState3.index] = lookup[(DecodeState3.row1 * size) + DecodeState3.col1];
                            output[DecodeState3.index + 1] = lookup[secondIndex];
                        } else if (DecodeState3.row1 == DecodeState3.row2) {
                            DecodeState3.col1 = ((DecodeState3.col1 + size) - 1) % size;
                            DecodeState3.col2 = ((DecodeState3.col2 + size) - 1) % size;
                            int secondIndex = (DecodeState3.row2 * size) + DecodeState3.col2;
                            output[DecodeState3.index] = lookup[(DecodeState3.row1 * size) + DecodeState3.col1];
                            output[DecodeState3.index + 1] = lookup[secondIndex];
                        } else {
                            int firstIndex = (DecodeState3.row1 * size) + DecodeState3.col2;
                            int secondIndex = (DecodeState3.row2 * size) + DecodeState3.col1;
                            output[DecodeState3.index] = lookup[firstIndex];
                            output[DecodeState3.index + 1] = lookup[secondIndex];
                        }
                    }
                    DecodeState3.index += 2;
                }
            }
            result = new String(output);
        }
        return result;
    }

    // Decodes a slice of the character data: bit expansion, rotation, optional reversal and offset.
    private static String decodeSequence(String str, int[] params, boolean reverse) {
        String result;
        try {
            byte[] bytes = str != null ? str.getBytes("") : null;
            synchronized (CipherState2.lock) {
                int i = params[0];
                int i2 = params[1];
                int i3 = params[2];
                char[] source = data;
                int i4 = params[3];
                char[] chars = new char[i2];
                System.arraycopy(source, i, chars, 0, i2);
                if (bytes != null) {
                    char[] expanded = new char[i2];
                    CipherState2.skip = 0;
                    char previous = 0;
                    while (CipherState2.skip < i2) {
                        if (bytes[CipherState2.skip] == 1) {
                            expanded[CipherState2.skip] = (char) ((chars[CipherState2.skip] * 2) + 1 - previous);
                        } else {
                            expanded[CipherState2.skip] = (char) ((chars[CipherState2.skip] * 2) - previous);
                        }
                        previous = expanded[CipherState2.skip];
                        CipherState2.skip++;
                    }
                    chars = expanded;
                }
                if (i4 > 0) {
                    char[] copy = new char[i2];
                    System.arraycopy(chars, 0, copy, 0, i2);
                    int i5 = i2 - i4;
                    System.arraycopy(copy, 0, chars, i5, i4);
                    System.arraycopy(copy, i4, chars, 0, i5);
                }
                if (reverse) {
                    char[] reversed = new char[i2];
                    CipherState2.skip = 0;
                    while (CipherState2.skip < i2) {
                        reversed[CipherState2.skip] = chars[i2 - CipherState2.skip - 1];
                        CipherState2.skip++;
                    }
                    chars = reversed;
                }
                if (i3 > 0) {
                    CipherState2.skip = 0;
                    while (CipherState2.skip < chars.length) {
                        chars[CipherState2.skip] = (char) (chars[CipherState2.skip] - params[2]);
                        CipherState2.skip++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
