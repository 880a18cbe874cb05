/*
 * Maps the names a caller asks for onto myTarget SDK classes, reads the SDK's version string and
 * exposes a single callback that returns a `Reward`'s type. Each name it compares against is
 * decoded at runtime by one of two private decoders, `decryptXorString` or `decryptBlockString`.
 * Each decoder locks static state that it shares with other classes while it works. `resolveClass`
 * is a hash switch with an equality check in each case. Several methods also step the two static
 * counters, and in some methods the parity of a counter decides whether a value is returned,
 * `null` is returned or an exception is thrown.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.my.target.ads.BaseInterstitialAd;
import com.my.target.ads.InterstitialAd;
import com.my.target.ads.MyTargetView;
import com.my.target.ads.Reward;
import com.my.target.ads.RewardedAd;
import com.my.target.common.BaseAd;
import com.my.target.common.CustomParams;
import com.my.target.common.MyTargetActivity;
import com.my.target.common.MyTargetConfig;
import com.my.target.common.MyTargetManager;
import com.my.target.common.MyTargetVersion;
import com.my.target.common.models.AudioData;
import com.my.target.common.models.ImageData;
import com.my.target.common.models.VideoData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the three `SdkBridge` hooks for myTarget: callback creation, version lookup and class
 * resolution by name.
 */
public final class MediationClassResolver extends SdkBridge {
    /**
     * `counter` and `cursor` are each rewritten by the other plus a constant, taken mod 128, so
     * both stay within 0..127.
     */
    private static int counter = 1;
    private static int cursor = 0;

    @Override
    final Map<String, SdkBridge.MethodHandler> createCallbacks() {
        int zero = 2 % 2;
        Map<String, SdkBridge.MethodHandler> map = new HashMap<>();
        map.put(decryptXorString("", AndroidCharacter.getMirror('0') - 48).intern(), new SdkBridge.MethodHandler() {
            @Override
            public final Object invoke(List<Object> methodArguments, InvocationContext result) {
                // Expects at least one argument, and the first must be a `Reward`; otherwise `get`
                // or the cast throws.
                return MediationClassResolver.readRewardType((Reward) methodArguments.get(0));
            }
        });
        // From the initial `counter` of 1, `cursor` becomes 92.
        int next = counter + 91;
        cursor = next % 128;
        int parity = next % 2;
        return map;
    }

    /**
     * The XOR decoder passes this key to `CryptoStateG.decode` and also multiplies it by each
     * char's offset past the four-char prefix.
     */
    private static long cipherKey = -3978801456991283804l;
    /**
     * The four salts feed the block decoder's rounds: `saltB` and `saltC` adjust `block[1]`, and
     * `saltD` and `saltA` adjust `block[0]`.
     */
    private static char saltA = 6811;
    private static char saltB = 13418;
    private static char saltC = 44765;
    private static char saltD = 6486;

    public MediationClassResolver(String moduleFunctionName) {
        super(moduleFunctionName);
    }

    @Override
    public final String getVersion() {
        int zero = 2 % 2;
        // Parity picks between two decoder shifts. `getPackedPositionChild` returns -1 for a
        // group-type packed position, so the odd branch gets `-1 >>> -1` = 1 and the even branch
        // gets `-1 - (-1)` = 0.
        int next = counter + 47;
        cursor = next % 128;
        int parity = next % 2;
        try {
            return (String) (parity != 0
                    ? MyTargetVersion.class
                    .getDeclaredField(decryptXorString("",
                    -1 >>> ExpandableListView.getPackedPositionChild(1L)).intern())
                    : MyTargetVersion.class
                    .getDeclaredField(decryptXorString("",
                    -1 - ExpandableListView.getPackedPositionChild(0L)).intern())).get(null);
        } catch (Exception e) {
            // Fall back to reading the version field through the shared reflection helper.
            try {
                // The length passed is 12, because `indexOf` on an empty string returns -1. If
                // this lookup also throws, the method returns `null`.
                return ObservableRegistry.getInstance().getFieldAccessor()
                        .getStaticFieldValue(MyTargetVersion.class,
                        decryptBlockString("",
                        TextUtils.indexOf("", '0', 0, 0) + 13).intern());
            } catch (Exception e2) {
                return null;
            }
        }
    }

    @Override
    final Class resolveClass(String methodArguments) {
        int zero = 2 % 2;
        switch (methodArguments.hashCode()) {
            case -2103294848:
                if (methodArguments.equals(decryptXorString("",
                        View.MeasureSpec.getSize(0)).intern())) {
                    return AudioData.class;
                }
                return null;
            case -1850459313:
                if (methodArguments.equals(decryptXorString("",
                        ViewConfiguration.getTouchSlop() >> 8).intern())) {
                    // Even after a match, `Reward.class` comes back only when `cursor + 57` is
                    // odd. From `cursor` 0, the sum is 57, which is odd, so the class is returned.
                    int next = cursor + 57;
                    counter = next % 128;
                    if (next % 2 == 0) {
                        return null;
                    }
                    return Reward.class;
                }
                return null;
            case -1766129765:
                if (methodArguments.equals(decryptXorString("",
                        -1 - TextUtils.indexOf("", '0')).intern())) {
                    return MyTargetVersion.class;
                }
                return null;
            case -1282477456:
                {
                    // Thread CPU time is never below zero, so the sign expression yields 1 and the
                    // shift is 0.
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (methodArguments.equals(decryptXorString("",
                            (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1).intern())) {
                        int next = cursor + 87;
                        counter = next % 128;
                        int parity = next % 2;
                        return MyTargetManager.class;
                    }
                    return null;
                }
            case -958537051:
                if (methodArguments.equals(decryptXorString("",
                        ViewConfiguration.getTapTimeout() >> 16).intern())) {
                    return VideoData.class;
                }
                return null;
            case -609786639:
                if (methodArguments.equals(decryptXorString("",
                        android.os.Process.myTid() >> 22).intern())) {
                    return RewardedAd.class;
                }
                return null;
            case -498709917:
                if (methodArguments.equals(decryptXorString("",
                        ViewConfiguration.getPressedStateDuration() >> 16).intern())) {
                    return InterstitialAd.InterstitialAdListener.class;
                }
                return null;
            case -393802555:
                // `getPackedPositionChild(0L)` is -1, which gives a decoded length of 18.
                if (methodArguments.equals(decryptBlockString("",
                        ExpandableListView.getPackedPositionChild(0L) + 19).intern())) {
                    int next = counter + 103;
                    cursor = next % 128;
                    int parity = next % 2;
                    return RewardedAd.RewardedAdListener.class;
                }
                return null;
            case 65555862:
                if (methodArguments.equals(decryptXorString("",
                        TextUtils.getCapsMode("", 0, 0)).intern())) {
                    return MyTargetView.MyTargetViewListener.class;
                }
                return null;
            case 320151695:
                if (methodArguments.equals(decryptXorString("",
                        TextUtils.getOffsetAfter("", 0)).intern())) {
                    int next = cursor + 23;
                    counter = next % 128;
                    int parity = next % 2;
                    return InterstitialAd.class;
                }
                return null;
            case 421929408:
                // `getPackedPositionType(0L)` is 0, the group type, which also gives a length of
                // 18.
                if (methodArguments.equals(decryptBlockString("",
                        ExpandableListView.getPackedPositionType(0L) + 18).intern())) {
                    int next = cursor + 49;
                    counter = next % 128;
                    int parity = next % 2;
                    return BaseInterstitialAd.class;
                }
                return null;
            case 448638071:
                if (methodArguments.equals(decryptXorString("",
                        View.combineMeasuredStates(0, 0)).intern())) {
                    return CustomParams.class;
                }
                return null;
            case 487251537:
                if (methodArguments.equals(decryptBlockString("",
                        (ViewConfiguration.getEdgeSlop() >> 16) + 14).intern())) {
                    return MyTargetActivity.ActivityEngine.class;
                }
                return null;
            case 544598087:
                {
                    // `elapsedRealtime` is positive once the device is running, so the length is
                    // 38 - 1 = 37.
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (methodArguments.equals(decryptBlockString("",
                            38 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern())) {
                        int next = counter + 53;
                        cursor = next % 128;
                        int parity = next % 2;
                        break;
                    }
                    return null;
                }
            case 1125320581:
                {
                    // The length of a zero vector is 0, so the shift passed is 0.
                    float length = PointF.length(0.0F, 0.0F);
                    if (methodArguments.equals(decryptXorString("",
                            length > 0.0F ? 1 : length == 0.0F ? 0 : -1).intern())) {
                        return ImageData.class;
                    }
                    return null;
                }
            case 1146816194:
                if (methodArguments.equals(decryptXorString("",
                        -1 - TextUtils.indexOf("", '0', 0)).intern())) {
                    return MyTargetView.class;
                }
                return null;
            case 1413638316:
                // The length is 16 whenever the jump-tap timeout is below 65536 ms.
                if (methodArguments.equals(decryptBlockString("",
                        16 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern())) {
                    break;
                }
                return null;
            case 1955824356:
                if (methodArguments.equals(decryptBlockString("",
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 6).intern())) {
                    return MyTargetView.AdSize.class;
                }
                return null;
            case 1982630644:
                if (methodArguments.equals(decryptBlockString("",
                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 6).intern())) {
                    return BaseAd.class;
                }
                return null;
            case 2040577055:
                {
                    // Scroll friction is positive, so the shift is 1 - 1 = 0.
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (methodArguments.equals(decryptXorString("",
                            1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern())) {
                        int next = cursor + 89;
                        counter = next % 128;
                        int parity = next % 2;
                        return MyTargetConfig.class;
                    }
                    return null;
                }
            default:
                return null;
        }
        // Both activity aliases resolve to the activity class.
        return MyTargetActivity.class;
    }

    /**
     * When `counter + 9` is odd, `getRewardType` still runs for its counter updates, and then
     * `throw null` raises a `NullPointerException`. From `counter` 1, the sum is 10, which is
     * even, so the type is returned.
     */
    static String readRewardType(Reward reward) {
        int zero = 2 % 2;
        int next = counter + 9;
        cursor = next % 128;
        if (next % 2 != 0) {
            getRewardType(reward);
            throw null;
        }
        return getRewardType(reward);
    }

    /**
     * Returns `reward.type` only if both parity checks pass. Example: with `cursor` 0, the first
     * sum is 69 (odd), so `counter` becomes 69. The second sum is 192, which sets `cursor` to 64
     * and is even, so the type is returned.
     */
    private static String getRewardType(Reward reward) {
        int zero = 2 % 2;
        int next = cursor + 69;
        counter = next % 128;
        int parity = next % 2;
        String type = reward.type;
        if (parity == 0) {
            throw null;
        }
        int following = counter + 123;
        cursor = following % 128;
        if (following % 2 != 0) {
            throw null;
        }
        return type;
    }

    // Decodes an obfuscated string literal with a position-dependent XOR stream.
    private static String decryptXorString(String param, int shift) {
        // A `null` input is passed on to `CryptoStateG.decode` as a `null` array.
        char[] chars;
        if (param != null) {
            chars = param.toCharArray();
        } else {
            chars = null;
        }
        // Holding this lock keeps other callers from interleaving with the static `index` and
        // `offset` fields of `CryptoStateG`.
        synchronized (CryptoStateG.cipherKey) {
            char[] decoded = CryptoStateG.decode(cipherKey, chars, shift);
            CryptoStateG.index = 4;
            // The first four decoded chars act as a rolling key. Each later char is XORed with the
            // key char at `index % 4` and with `offset * cipherKey`, truncated to 16 bits. For
            // example, index 6 uses key char 2 and offset 2.
            while (CryptoStateG.index < decoded.length) {
                CryptoStateG.offset = CryptoStateG.index - 4;
                decoded[CryptoStateG.index] = (char) (decoded[CryptoStateG.index] ^ decoded[CryptoStateG.index % 4] ^ CryptoStateG.offset * cipherKey);
                CryptoStateG.index++;
            }
            // The four key chars are dropped from the result. If `decoded` holds fewer than four
            // chars, this constructor throws.
            return new String(decoded, 4, decoded.length - 4);
        }
    }

    // Decodes an obfuscated string literal two chars at a time with a 16-round block cipher.
    private static String decryptBlockString(String param, int length) {
        char[] chars;
        if (param != null) {
            chars = param.toCharArray();
        } else {
            chars = null;
        }
        // Serialises use of the static `CryptoStateO.index` across threads.
        synchronized (CryptoStateO.lock) {
            int round;
            // A `null` input throws here, because `chars.length` is read.
            char[] decoded = new char[chars.length];
            CryptoStateO.index = 0;
            char[] block = new char[2];
            // Chars are taken in pairs, so an odd-length input overruns at `index + 1`.
            while (CryptoStateO.index < chars.length) {
                block[0] = chars[CryptoStateO.index];
                block[1] = chars[CryptoStateO.index + 1];
                // `sum` starts at 58224 and drops by 40503 in each of the 16 rounds, ending at
                // 58224 - 648048 = -589824. It stays an `int`, and only the casts wrap the results
                // to 16 bits.
                int sum = 58224;
                for (round = 0; round < 16; round++) {
                    // `block[1]` is updated from the current `block[0]`, and then `block[0]` is
                    // updated from the new `block[1]`. Swapping these two steps would change every
                    // decoded char.
                    block[1] = (char) (block[1] - (((block[0] + sum) ^ ((block[0] << 4) + saltB)) ^ ((block[0] >>> 5) + saltC)));
                    block[0] = (char) (block[0] - ((((block[1] + sum) ^ ((block[1] << 4) + saltD)) ^ ((block[1] >>> 5) + saltA))));
                    sum -= 40503;
                }
                decoded[CryptoStateO.index] = block[0];
                decoded[CryptoStateO.index + 1] = block[1];
                CryptoStateO.index += 2;
            }
            // Only the first `length` chars are kept, so `length` must not exceed the input
            // length.
            return new String(decoded, 0, length);
        }
    }

}
