/*
 * Bridges to the maio ads library. getSdkVersion returns MaioAds.getSdkVersion(). findClass maps a
 * requested name to a maio class by switching on the name's hash and then confirming with equals
 * against a string produced by decodeString. buildHandlers registers one handler that installs a
 * MaioAdsListenerInterface through registerListener and setMaioAdsListener into
 * MaioAds.setMaioAdsListener. decodeString keeps its loop index in the shared DecodeState fields
 * under a lock, so every name comparison passes through that lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.maio.sdk.android.AdFullscreenActivity;
import jp.maio.sdk.android.HtmlBasedAdActivity;
import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsInstance;
import jp.maio.sdk.android.MaioAdsListener;
import jp.maio.sdk.android.MaioAdsListenerInterface;

public final class MaioAdapter extends BridgeBase {
    private static int counterC = 1;
    private static int stateIndexC;
    private static char[] charTable = new char[]{};
    private static long key = 2529035958020938550L;

    static void registerListener(MaioAdsListenerInterface maioAdsListenerInterface) {
        int i = 2 % 2;
        int i1 = stateIndexC + 53;
        counterC = i1 % 128;
        int i2 = i1 % 2;
        // registerListener is the entry point the handler calls; the actual installation happens
        // in setMaioAdsListener.
        setMaioAdsListener(maioAdsListenerInterface);
        int i3 = counterC + 67;
        stateIndexC = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
    }

    public MaioAdapter(String str) {
        super(str);
    }

    @Override
    public final String getSdkVersion() {
        int i = 2 % 2;
        int i1 = stateIndexC + 17;
        counterC = i1 % 128;
        int i2 = i1 % 2;
        String sdkVersion = MaioAds.getSdkVersion();
        int i3 = stateIndexC + 79;
        counterC = i3 % 128;
        int i4 = i3 % 2;
        return sdkVersion;
    }

    @Override
    final Class findClass(String str) {
        int i = 2 % 2;
        // The hash switch picks a candidate name cheaply, and the equals check rules out a
        // different string with the same hash. Any mismatch, or a hash not listed, returns null.
        switch (str.hashCode()) {
            case -1799290762:
                if (str.equals(decodeString((char) TextUtils.indexOf("", "", 0), -1 - TextUtils.indexOf("", '0', 0, 0),
                        7 - TextUtils.getTrimmedLength("")).intern())) {
                    int i1 = counterC + 75;
                    stateIndexC = i1 % 128;
                    int i2 = i1 % 2;
                    return MaioAds.class;
                }
                return null;
            case -1455130644:
                // makeMeasureSpec(0, 0) is 0, so the seed here is 14959.
                if (str.equals(decodeString((char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 14959),
                        26 - TextUtils.lastIndexOf("", '0'), 39 - ExpandableListView.getPackedPositionChild(0L))
                        .intern())) {
                    int i1 = stateIndexC + 89;
                    counterC = i1 % 128;
                    int i2 = i1 % 2;
                    // Two different names, under this case and case 1819361677, both resolve to
                    // AdFullscreenActivity.
                    return AdFullscreenActivity.class;
                }
                return null;
            case -1303622385:
                {
                    char seed = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (str.equals(decodeString(seed,
                            155 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                            24 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern())) {
                        int i1 = stateIndexC + 69;
                        counterC = i1 % 128;
                        int i2 = i1 % 2;
                        return MaioAdsListenerInterface.class;
                    }
                    return null;
                }
            case -1069735125:
                // Thread priorities range from -20 to 19, so adding 20 gives 0 to 39. Shifting
                // right by 6 then gives 0, and the length is 15.
                if (str.equals(decodeString((char) View.resolveSizeAndState(0, 0, 0), 124 - TextUtils.lastIndexOf("", '0', 0),
                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 15).intern())) {
                    return MaioAdsInstance.class;
                }
                return null;
            case -278703286:
                {
                    char seed = (char) (36777 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (str.equals(decodeString(seed,
                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 140,
                            (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 15).intern())) {
                        return MaioAdsListener.class;
                    }
                    return null;
                }
            case 357386522:
                if (str.equals(decodeString((char) (51256 - (ViewConfiguration.getTapTimeout() >> 16)),
                        ExpandableListView.getPackedPositionChild(0L) + 68,
                        (ViewConfiguration.getTouchSlop() >> 8) + 19).intern())) {
                    // A match here breaks out of the switch to the shared return of
                    // HtmlBasedAdActivity below.
                    break;
                }
                return null;
            case 1819361677:
                if (str.equals(decodeString((char) (44464 - View.MeasureSpec.makeMeasureSpec(0, 0)),
                        6 - TextUtils.indexOf("", '0', 0), ExpandableListView.getPackedPositionType(0L) + 20).intern())) {
                    return AdFullscreenActivity.class;
                }
                return null;
            case 1914325723:
                if (str.equals(decodeString((char) TextUtils.indexOf("", ""), (ViewConfiguration.getWindowTouchSlop() >> 8) + 86,
                        38 - (byte) KeyEvent.getModifierMetaStateMask()).intern())) {
                    int i1 = counterC + 27;
                    stateIndexC = i1 % 128;
                    int i2 = i1 % 2;
                    // This case also reaches the HtmlBasedAdActivity return through break.
                    break;
                }
                return null;
            default:
                return null;
        }
        // Only the cases that break out of the switch reach this line; the other cases return on
        // their own.
        return HtmlBasedAdActivity.class;
    }

    @Override
    final Map<String, Handler> buildHandlers() {
        int i = 2 % 2;
        Map<String, Handler> hashMap = new HashMap<>();
        char seed = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // The handler's key is produced by decodeString, so a caller must look it up by that
        // decoded name.
        hashMap.put(decodeString(seed, 179 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 18).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> list, BridgeCallback bridgeCallback) {
                // The first argument must be a MaioAdsListenerInterface, or the cast throws
                // ClassCastException. An empty list throws before the cast. The callback is not
                // used, and the handler returns null.
                MaioAdapter.registerListener((MaioAdsListenerInterface) list.get(0));
                return null;
            }
        });
        int i1 = counterC + 67;
        stateIndexC = i1 % 128;
        int i2 = i1 % 2;
        return hashMap;
    }

    private static void setMaioAdsListener(MaioAdsListenerInterface maioAdsListenerInterface) {
        int i = 2 % 2;
        int i1 = counterC + 19;
        stateIndexC = i1 % 128;
        int i2 = i1 % 2;
        // Hands the listener to the maio SDK, which delivers its ad events to it.
        MaioAds.setMaioAdsListener(maioAdsListenerInterface);
        int i3 = counterC + 105;
        stateIndexC = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
    }

    // Decodes an obfuscated string constant from the char table.
    private static String decodeString(char seed, int offset, int length) {
        String decoded;
        synchronized (DecodeState.lock) {
            // The result has exactly length chars, read from charTable[offset] through
            // charTable[offset + length - 1].
            char[] chars = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                // Each char is the table entry XOR (index times key) XOR seed, narrowed to 16
                // bits. At index 0 the key term is zero, so only the seed applies.
                chars[DecodeState.index] = (char) (int) (charTable[DecodeState.index + offset]
                        ^ DecodeState.index * key ^ seed);
                DecodeState.index++;
            }
            decoded = new String(chars);
        }
        return decoded;
    }
}
