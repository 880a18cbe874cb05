/*
 * Gives a bridge layer built on BridgeBase access, by name, to a fixed set of classes and
 * operations from the mediation and ads libraries. findClass turns a class name into a Class
 * object: it switches on the name's hash, then confirms the match with equals against a string
 * rebuilt by decodeString. buildHandlers returns a map from rebuilt names to Handler objects. Each
 * handler casts its positional arguments and calls a package-private call* wrapper, which calls
 * one private helper that makes the library call. Most methods also advance two shared static
 * counters, and decodeString relies on the character table that the static initializer fills when
 * the class is first initialised.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.amazon.device.ads.DTBAdView;
import com.ironsource.mediationsdk.AbstractAdapter;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayMediaView;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAdListener;
import com.ironsource.mediationsdk.ads.nativead.NativeAdLayout;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdAdapterInterface;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdDataInterface;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdInteractionListener;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdInterface;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdLoadListener;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdViewBinderInterface;
import com.ironsource.mediationsdk.ads.nativead.internal.InternalNativeAdListener;
import com.ironsource.mediationsdk.ads.nativead.internal.NativeAdViewHolder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.BannerSmashListener;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoAutomaticListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.ironsource.sdk.controller.ControllerActivity;
import com.ironsource.sdk.controller.InterstitialActivity;
import com.ironsource.sdk.controller.OpenUrlActivity;
import com.unity3d.ironsourceads.IronSourceAds;
import com.unity3d.ironsourceads.banner.BannerAdInfo;
import com.unity3d.ironsourceads.banner.BannerAdRequest;
import com.unity3d.ironsourceads.banner.BannerAdView;
import com.unity3d.ironsourceads.banner.BannerAdViewListener;
import com.unity3d.ironsourceads.interstitial.InterstitialAd;
import com.unity3d.ironsourceads.interstitial.InterstitialAdInfo;
import com.unity3d.ironsourceads.interstitial.InterstitialAdListener;
import com.unity3d.ironsourceads.interstitial.InterstitialAdRequest;
import com.unity3d.ironsourceads.rewarded.RewardedAd;
import com.unity3d.ironsourceads.rewarded.RewardedAdInfo;
import com.unity3d.ironsourceads.rewarded.RewardedAdListener;
import com.unity3d.ironsourceads.rewarded.RewardedAdRequest;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;
import com.unity3d.mediation.impression.LevelPlayImpressionData;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;
import com.unity3d.mediation.rewarded.LevelPlayReward;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Concrete bridge whose instances only pass a name to BridgeBase; the lookup logic, the handlers'
 * targets and the decoding table are all static, so every instance shares them.
 */
public final class LevelPlayBridge extends BridgeBase {
    /**
     * Shared counter that most methods write as (other counter + odd constant) % 128. Both
     * counters start non-negative and only positive constants are added, so stored values stay
     * within 0..127. It is static with no locking, so all instances and threads see one value.
     */
    private static int flowCounter;
    /**
     * Partner of flowCounter, starting at 1; methods alternate which of the two they read and
     * which they write. For example, callImpressionDataJson on a freshly initialised class reads
     * flowCounter 0, adds 5 and stores 5 here.
     */
    private static int flowToggle = 1;
    /**
     * Table of 1642 characters, filled once by the static initializer; decodeString reads slices
     * of it by offset and length and never writes to it.
     */
    private static char[] encodedChars;
    /**
     * 64-bit multiplier mixed into every decoded character: the entry at position i of a slice is
     * XORed with i * decodeKey, so position 0 is affected only by the per-call key.
     */
    private static long decodeKey;

    // Loads the encoded character table used by decodeString.
    static {
        try {
            // Sized to exactly 1642 chars, so every decodeString call must keep offset + length at
            // or below 1642, or the table read throws ArrayIndexOutOfBoundsException.
            char[] cs = new char[1642];
            // ISO-8859-1 turns each character from 0 to 255 into one byte, and asCharBuffer reads
            // those bytes in pairs in the buffer's default big-endian order, so two source bytes
            // form one table entry.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 1642);
            encodedChars = cs;
            decodeKey = -3347799044470036816L;
        } catch (Throwable error) {
            // getBytes declares the checked UnsupportedEncodingException, which a static
            // initializer may not throw, so the catch rethrows any failure unchanged through
            // sneakyThrow. A failure that is not an Error reaches the first user of the class as
            // ExceptionInInitializerError, and later uses get NoClassDefFoundError.
            throw sneakyThrow(error);
        }
    }

    /**
     * Returns the full JSON payload of an ImpressionData by delegating to impressionDataJson; the
     * handler that buildHandlers registers for impression data calls this with args.get(0).
     */
    static JSONObject callImpressionDataJson(ImpressionData data) {
        int i = 2 % 2;
        // Counter step: with flowCounter at 0 this stores 5 % 128 = 5 in flowToggle.
        int entry = flowCounter + 5;
        flowToggle = entry % 128;
        int entryParity = entry % 2;
        // The result is held in a local so that the exit counter update below runs before it is
        // returned.
        JSONObject object = impressionDataJson(data);
        int exit = flowCounter + 15;
        flowToggle = exit % 128;
        if (exit % 2 == 0) {
            int trap = 34 / 0;
        }
        return object;
    }

    /**
     * Registers an ImpressionDataListener through addImpressionListener. The add-listener handler
     * in buildHandlers calls it with args.get(0) cast to this type and returns null to its caller.
     */
    static void callAddImpressionListener(ImpressionDataListener listener) {
        int i = 2 % 2;
        int entry = flowCounter + 39;
        flowToggle = entry % 128;
        int entryParity = entry % 2;
        addImpressionListener(listener);
        // Unlike the entry step, the exit step reads flowToggle and writes flowCounter, so one
        // call moves both counters.
        int exit = flowToggle + 61;
        flowCounter = exit % 128;
        if (exit % 2 != 0) {
            int trap = 6 / 0;
        }
    }

    /**
     * LevelPlay counterpart of callAddImpressionListener: it passes the listener unchanged to
     * addLevelPlayImpressionListener.
     */
    static void callAddLevelPlayImpressionListener(LevelPlayImpressionDataListener listener) {
        int i = 2 % 2;
        int entry = flowToggle + 69;
        flowCounter = entry % 128;
        int entryParity = entry % 2;
        addLevelPlayImpressionListener(listener);
        int exit = flowToggle + 23;
        flowCounter = exit % 128;
        if (exit % 2 != 0) {
            throw null;
        }
    }

    /**
     * Returns a banner layout's placement name via bannerPlacementName. Neither this wrapper nor
     * the helper checks for null, so a null layout raises NullPointerException inside the helper.
     */
    static String callBannerPlacementName(IronSourceBannerLayout layout) {
        int i = 2 % 2;
        int entry = flowCounter + 107;
        flowToggle = entry % 128;
        if (entry % 2 == 0) {
            bannerPlacementName(layout);
            throw null;
        }
        // The wrapper returns whatever getPlacementName yields, including null, without
        // substituting a default.
        return bannerPlacementName(layout);
    }

    /**
     * Passes the listener unchanged to removeImpressionListener, which hands it to IronSource;
     * this wrapper adds no checks of its own.
     */
    static void callRemoveImpressionListener(ImpressionDataListener listener) {
        int i = 2 % 2;
        int entry = flowToggle + 123;
        flowCounter = entry % 128;
        int entryParity = entry % 2;
        removeImpressionListener(listener);
        int exit = flowCounter + 9;
        flowToggle = exit % 128;
        int exitParity = exit % 2;
    }

    /**
     * LevelPlay counterpart of callImpressionDataJson: returns the JSON of a
     * LevelPlayImpressionData through levelPlayImpressionJson.
     */
    static JSONObject callLevelPlayImpressionJson(LevelPlayImpressionData data) {
        int i = 2 % 2;
        int entry = flowToggle + 29;
        flowCounter = entry % 128;
        int entryParity = entry % 2;
        // As in callImpressionDataJson, the JSON is fetched first and returned only after the
        // counter update.
        JSONObject object = levelPlayImpressionJson(data);
        if (entryParity != 0) {
            int trap = 53 / 0;
        }
        int exit = flowCounter + 95;
        flowToggle = exit % 128;
        int exitParity = exit % 2;
        return object;
    }

    /**
     * Attaches a LevelPlayNativeAdListener to a native ad through setNativeAdListener. The handler
     * in buildHandlers supplies the ad as args.get(0) and the listener as args.get(1), so its
     * argument list needs at least two entries.
     */
    static void callSetNativeAdListener(LevelPlayNativeAd ad, LevelPlayNativeAdListener listener) {
        int i = 2 % 2;
        int entry = flowCounter + 117;
        flowToggle = entry % 128;
        int entryParity = entry % 2;
        setNativeAdListener(ad, listener);
        if (entryParity == 0) {
            int trap = 21 / 0;
        }
        int exit = flowCounter + 21;
        flowToggle = exit % 128;
        if (exit % 2 == 0) {
            throw null;
        }
    }

    /**
     * Reads the server data string of an AdData through serverDataOf; a null data argument raises
     * NullPointerException in the helper.
     */
    static String callServerDataOf(AdData data) {
        int i = 2 % 2;
        int entry = flowCounter + 89;
        flowToggle = entry % 128;
        if (entry % 2 == 0) {
            serverDataOf(data);
            throw null;
        }
        return serverDataOf(data);
    }

    /**
     * Mirror of callAddLevelPlayImpressionListener: unregisters a LevelPlayImpressionDataListener
     * by passing it unchanged to removeLevelPlayImpressionListener.
     */
    static void callRemoveLevelPlayImpressionListener(LevelPlayImpressionDataListener listener) {
        int i = 2 % 2;
        int entry = flowToggle + 9;
        flowCounter = entry % 128;
        int entryParity = entry % 2;
        removeLevelPlayImpressionListener(listener);
        if (entryParity != 0) {
            ((LevelPlayBridge) null).superHashCode();
            throw null;
        }
        int exit = flowCounter + 95;
        flowToggle = exit % 128;
        int exitParity = exit % 2;
    }

    /**
     * Returns a placement's name through placementNameOf, which is the one helper here that tests
     * its argument for null before dereferencing it.
     */
    static String callPlacementNameOf(Placement placement) {
        int i = 2 % 2;
        int entry = flowCounter + 123;
        flowToggle = entry % 128;
        if (entry % 2 == 0) {
            placementNameOf(placement);
            ((LevelPlayBridge) null).superHashCode();
            throw null;
        }
        return placementNameOf(placement);
    }

    /**
     * Only forwards cbManagerName to BridgeBase; this class declares no instance fields, so the
     * object carries no state of its own.
     */
    public LevelPlayBridge(String cbManagerName) {
        super(cbManagerName);
    }

    /**
     * Resolves a class name to one of the statically referenced library classes, or to null when
     * the name is not recognised. Several distinct names lead to the same class: two cases each
     * return InterstitialActivity, ControllerActivity, OpenUrlActivity, DTBAdView, BannerAdView
     * and LevelPlayBannerAdView. A null className raises NullPointerException at hashCode, before
     * any case is tried.
     */
    @Override
    public final Class findClass(String className) {
        int i = 2 % 2;
        // The hash only picks a candidate case; the equals check inside each case confirms it. A
        // different string that happens to share a listed hash therefore yields null rather than a
        // wrong class.
        switch (className.hashCode()) {
            case -2063883567:
                // Color.red(0) and View.MeasureSpec.makeMeasureSpec(0, 0) both evaluate to 0, so
                // the key is 24510 and the slice is 18 entries long, starting at 616 plus the
                // shifted drawing-cache size. intern() returns the canonical string, while equals
                // compares contents, so the match does not depend on interning.
                if (className.equals(decodeString((char) (Color.red(0) + 24510),
                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 616,
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 18).intern())) {
                    return LevelPlayMediaView.class;
                }
                // A hash hit whose string differs ends here with null rather than falling through
                // to another case.
                return null;
            case -2054763962:
                {
                    char key = (char) Gravity.getAbsoluteGravity(0, 0);
                    // MeasureSpec.getSize(0) is 0, so the offset is exactly 591; the length adds
                    // the sign of the global-action key timeout to 24.
                    int offset = View.MeasureSpec.getSize(0) + 591;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    if (className.equals(decodeString(key, offset,
                            (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 24).intern())) {
                        return LevelPlayNativeAdListener.class;
                    }
                    return null;
                }
            case -2044561387:
                if (className.equals(decodeString((char) (-1 - android.os.Process.getGidForName("")),
                        719 - KeyEvent.keyCodeFromString(""), 21 - (android.os.Process.getThreadPriority(0) + 20 >> 6))
                        .intern())) {
                    return NativeAdDataInterface.class;
                }
                return null;
            case -2012752057:
                {
                    float minVolume = AudioTrack.getMinVolume();
                    // AudioTrack.getMinVolume() returns 0.0, so the sign term is 0 and the key is
                    // 32098. Drawable.resolveOpacity(0, 0) returns 0 because both opacities are
                    // equal, which gives offset 1230.
                    if (className.equals(decodeString((char) (32098 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                            1230 - Drawable.resolveOpacity(0, 0),
                            23 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern())) {
                        return LevelPlayInterstitialAd.class;
                    }
                    return null;
                }
            case -1879025222:
                {
                    char key = (char) (17204 - (ViewConfiguration.getLongPressTimeout() >> 16));
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    // Both the offset and the length move by one depending on the signs of two
                    // timing values, so this slice has length 9, 10 or 11 around base offset 358.
                    if (className.equals(decodeString(key,
                            358 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            10 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)).intern())) {
                        // This case and case 2019413793 match different names, yet both resolve to
                        // DTBAdView.
                        return DTBAdView.class;
                    }
                    return null;
                }
            case -1810844504:
                {
                    char key = (char) (7397 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (className.equals(decodeString(key,
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1077,
                            (ViewConfiguration.getJumpTapTimeout() >> 16) + 20).intern())) {
                        return BannerAdViewListener.class;
                    }
                    return null;
                }
            case -1704786309:
                if (className.equals(decodeString((char) (ViewConfiguration.getLongPressTimeout() >> 16),
                        TextUtils.getOffsetBefore("", 0) + 90, ExpandableListView.getPackedPositionGroup(0L) + 20)
                        .intern())) {
                    // InterstitialActivity is also returned by case -1406023077, under a different
                    // name.
                    return InterstitialActivity.class;
                }
                return null;
            case -1678289205:
                // resolveOpacity(0, 0) is 0, so the key is 0.
                if (className.equals(decodeString((char) Drawable.resolveOpacity(0, 0),
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 42, 47 - MotionEvent.axisFromString(""))
                        .intern())) {
                    return ControllerActivity.class;
                }
                return null;
            case -1555060867:
                if (className.equals(decodeString((char) (ImageFormat.getBitsPerPixel(0) + 30584),
                        TextUtils.getCapsMode("", 0, 0) + 1303, KeyEvent.getDeadChar(0, 0) + 27).intern())) {
                    return LevelPlayRewardedAdListener.class;
                }
                return null;
            case -1406023077:
                // Color.red(0) is 0, so the offset is exactly 110, and getTrimmedLength("") is 0,
                // so the length is 50.
                if (className.equals(decodeString((char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), 110 - Color.red(0),
                        TextUtils.getTrimmedLength("") + 50).intern())) {
                    return InterstitialActivity.class;
                }
                return null;
            case -1282106699:
                {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (className.equals(decodeString((char) (51192 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                            893 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                            50 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern())) {
                        // On a match this case also advances flowCounter from flowToggle before
                        // returning; the returned class does not depend on the counters.
                        int entry = flowToggle + 9;
                        flowCounter = entry % 128;
                        int entryParity = entry % 2;
                        return LevelPlayBannerAdView.class;
                    }
                    return null;
                }
            case -1276273849:
                {
                    char key = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    float minVolume = AudioTrack.getMinVolume();
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // Both the offset and the length use sign terms; getMinVolume() is 0.0, so the
                    // offset stays at 335 and only the uptime sign changes the length.
                    if (className.equals(decodeString(key, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 335,
                            (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 21).intern())) {
                        return ImpressionDataListener.class;
                    }
                    return null;
                }
            case -1115843213:
                {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    char key = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 60917);
                    int offset = MotionEvent.axisFromString("") + 322;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (className.equals(decodeString(key, offset, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 13).intern())) {
                        // As in the banner case above, a match moves flowCounter forward before
                        // the class is returned.
                        int entry = flowToggle + 103;
                        flowCounter = entry % 128;
                        int entryParity = entry % 2;
                        return ImpressionData.class;
                    }
                    return null;
                }
            case -1088585376:
                // Color.blue(0) is 0 and makeMeasureSpec(0, 0) is 0, so this reads 29 entries from
                // offset 944.
                if (className.equals(decodeString((char) (ViewConfiguration.getMinimumFlingVelocity() >> 16), 944 - Color.blue(0),
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 29).intern())) {
                    return LevelPlayBannerAdViewListener.class;
                }
                return null;
            case -989825485:
                {
                    char key = (char) View.combineMeasuredStates(0, 0);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (className.equals(decodeString(key, 635 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                            19 - TextUtils.getTrimmedLength("")).intern())) {
                        // TextUtils.getTrimmedLength("") is 0, so the length is 19; only the
                        // uptime sign shifts the offset from 635.
                        return AdapterNativeAdData.class;
                    }
                    return null;
                }
            case -838208757:
                {
                    char key = (char) (8257 - (ViewConfiguration.getLongPressTimeout() >> 16));
                    int offset = (byte) KeyEvent.getModifierMetaStateMask() + 654;
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if (className.equals(decodeString(key, offset, 18 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1))
                            .intern())) {
                        int entry = flowCounter + 81;
                        flowToggle = entry % 128;
                        int entryParity = entry % 2;
                        // The counter step here reads flowCounter and writes flowToggle, the
                        // opposite direction from the banner case.
                        return NativeAdViewHolder.class;
                    }
                    return null;
                }
            case -643050252:
                {
                    char key = (char) (33486 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (className.equals(decodeString(key, 176 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                            TextUtils.indexOf("", '0', 0, 0) + 46).intern())) {
                        // OpenUrlActivity is also returned by case 1517126868, under a different
                        // name.
                        return OpenUrlActivity.class;
                    }
                    return null;
                }
            case -609786639:
                if (className.equals(decodeString((char) (ViewConfiguration.getLongPressTimeout() >> 16),
                        1171 - (KeyEvent.getMaxKeyCode() >> 16), 9 - TextUtils.lastIndexOf("", '0', 0)).intern())) {
                    return RewardedAd.class;
                }
                return null;
            case -559540471:
                {
                    char key = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    // TypedValue.complexToFraction(0, 0.0F, 0.0F) is 0.0, so its sign term is 0
                    // and the offset is exactly 488.
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (className.equals(decodeString(key, (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 488,
                            30 - TextUtils.indexOf("", "", 0)).intern())) {
                        return LevelPlayRewardedVideoListener.class;
                    }
                    return null;
                }
            case -498709917:
                {
                    char key = (char) Color.alpha(0);
                    // Color.alpha(0) gives key 0 and makeMeasureSpec(0, 0) is 0, so the offset is
                    // 1128; the length adds the sign of uptimeMillis to 21.
                    int offset = View.MeasureSpec.makeMeasureSpec(0, 0) + 1128;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (className.equals(decodeString(key, offset, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 21).intern())) {
                        return InterstitialAdListener.class;
                    }
                    return null;
                }
            case -498060603:
                {
                    char key = (char) (View.MeasureSpec.getSize(0) + 28139);
                    int offset = (ViewConfiguration.getLongPressTimeout() >> 16) + 15;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    // The scroll-friction sign is added to a base length of 8, so the compared
                    // name is 7, 8 or 9 characters long.
                    if (className.equals(decodeString(key, offset, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 8).intern())) {
                        return Placement.class;
                    }
                    return null;
                }
            case -393802555:
                // resolveOpacity(0, 0) is 0, so the length is exactly 18.
                if (className.equals(decodeString((char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 57380),
                        (ViewConfiguration.getEdgeSlop() >> 16) + 1195, Drawable.resolveOpacity(0, 0) + 18).intern())) {
                    return RewardedAdListener.class;
                }
                return null;
            case -284636416:
                {
                    char key = (char) Color.alpha(0);
                    // Color.alpha(0) gives key 0, and complexToFraction(0, 0.0F, 0.0F) is 0.0, so
                    // the offset is exactly 1004.
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (className.equals(decodeString(key, (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 1004,
                            TextUtils.indexOf("", '0') + 16).intern())) {
                        return BannerAdRequest.class;
                    }
                    return null;
                }
            case -154075626:
                {
                    char key = (char) (Color.green(0) + 12973);
                    // Color.green(0) is 0, and View.getDefaultSize(0, 0) returns its size argument
                    // 0 for an unspecified spec, so the key is 12973 and the offset is 804.
                    int offset = 804 - View.getDefaultSize(0, 0);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (className.equals(decodeString(key, offset, 22 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern())) {
                        return NativeAdSmashListener.class;
                    }
                    return null;
                }
            case -153002112:
                {
                    // View.resolveSize(0, 0) returns 0 for an unspecified spec, so the key is 0;
                    // Color.argb(0, 0, 0, 0) is 0, which leaves length 45.
                    char key = (char) View.resolveSize(0, 0);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (className.equals(decodeString(key, 1032 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                            45 - Color.argb(0, 0, 0, 0)).intern())) {
                        // This case and case 308060116 match different names, yet both resolve to
                        // BannerAdView.
                        return BannerAdView.class;
                    }
                    return null;
                }
            case 30304559:
                if (className.equals(decodeString((char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                        517 - TextUtils.lastIndexOf("", '0'), Color.alpha(0) + 36).intern())) {
                    return LevelPlayRewardedVideoManualListener.class;
                }
                return null;
            case 85893348:
                {
                    char key = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 62560);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    // complexToFloat(0) is 0.0, so the offset is exactly 973.
                    if (className.equals(decodeString(key, 973 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            KeyEvent.keyCodeFromString("") + 19).intern())) {
                        return IronSourceAds.AdFormat.class;
                    }
                    return null;
                }
            case 149942051:
                if (className.equals(decodeString((char) (View.MeasureSpec.getSize(0) + 19813),
                        311 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                        (ViewConfiguration.getLongPressTimeout() >> 16) + 10).intern())) {
                    // A match advances flowToggle from flowCounter before IronSource.class is
                    // returned.
                    int entry = flowCounter + 9;
                    flowToggle = entry % 128;
                    int entryParity = entry % 2;
                    return IronSource.class;
                }
                return null;
            case 204617641:
                if (className.equals(decodeString((char) TextUtils.getTrimmedLength(""), TextUtils.lastIndexOf("", '0') + 1285,
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 19).intern())) {
                    return LevelPlayRewardedAd.class;
                }
                return null;
            case 204897024:
                // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216 as an int, so the
                // offset is 16778366 - 16777216 = 1150.
                if (className.equals(decodeString((char) (62723 - (android.os.Process.myPid() >> 22)), Color.rgb(0, 0, 0) + 16778366,
                        (ViewConfiguration.getScrollBarSize() >> 8) + 21).intern())) {
                    return InterstitialAdRequest.class;
                }
                return null;
            case 307677661:
                if (className.equals(decodeString((char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 992, 12 - TextUtils.indexOf("", "", 0))
                        .intern())) {
                    return BannerAdInfo.class;
                }
                return null;
            case 308060116:
                if (className.equals(decodeString((char) (KeyEvent.getMaxKeyCode() >> 16),
                        (byte) KeyEvent.getModifierMetaStateMask() + 1020, TextUtils.getTrimmedLength("") + 12).intern())) {
                    return BannerAdView.class;
                }
                return null;
            case 320151695:
                {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    // complexToFraction(0, 0.0F, 0.0F) is 0.0, so the key is 0.
                    char key = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                    int offset = (byte) KeyEvent.getModifierMetaStateMask() + 1097;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (className.equals(decodeString(key, offset, (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 13)
                            .intern())) {
                        return InterstitialAd.class;
                    }
                    return null;
                }
            case 334118616:
                // The key comes from TextUtils.getOffsetAfter on an empty string, and the offset
                // subtracts the normalized meta state from 397.
                if (className.equals(decodeString((char) TextUtils.getOffsetAfter("", 0), 397 - KeyEvent.normalizeMetaState(0),
                        23 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())) {
                    return LevelPlayBannerListener.class;
                }
                return null;
            case 663296747:
                if (className.equals(decodeString((char) (TextUtils.indexOf("", '0') + 796), TextUtils.lastIndexOf("", '0', 0) + 25,
                        (ViewConfiguration.getTapTimeout() >> 16) + 18).intern())) {
                    return ControllerActivity.class;
                }
                return null;
            case 766880816:
                {
                    char key = (char) TextUtils.indexOf("", "");
                    int offset = 825 - (ViewConfiguration.getScrollBarSize() >> 8);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (className.equals(decodeString(key, offset,
                            (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 26).intern())) {
                        int entry = flowToggle + 85;
                        flowCounter = entry % 128;
                        if (entry % 2 != 0) {
                            return LevelPlayReward.class;
                        }
                        return NativeAdViewBinderInterface.class;
                    }
                    return null;
                }
            case 779287609:
                if (className.equals(decodeString((char) (44099 - (android.os.Process.myPid() >> 22)),
                        TextUtils.lastIndexOf("", '0', 0, 0) + 221, 22 - (ViewConfiguration.getJumpTapTimeout() >> 16))
                        .intern())) {
                    // A match here breaks out of the switch instead of returning, so control
                    // reaches the shared return of IronSourceBannerLayout.class after the switch.
                    break;
                }
                return null;
            case 823061407:
                if (className.equals(decodeString((char) (46055 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                        767 - View.getDefaultSize(0, 0), ImageFormat.getBitsPerPixel(0) + 18).intern())) {
                    return NativeAdInterface.class;
                }
                return null;
            case 846220331:
                if (className.equals(decodeString((char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        1345 - (ViewConfiguration.getTapTimeout() >> 16),
                        23 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern())) {
                    // The offset and the length both shift by the tap timeout and key-repeat
                    // timeout taken above bit 16.
                    return LevelPlayImpressionData.class;
                }
                return null;
            case 894546539:
                {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    char key = (char) (55149 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                    // Color.green(0) is 0, which gives offset 671; complexToFloat(0) is 0.0, which
                    // gives key 55149.
                    int offset = 671 - Color.green(0);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (className.equals(decodeString(key, offset, 25 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern())) {
                        return InternalNativeAdListener.class;
                    }
                    return null;
                }
            case 1052532031:
                if (className.equals(decodeString((char) KeyEvent.keyCodeFromString(""), MotionEvent.axisFromString("") + 1182,
                        ExpandableListView.getPackedPositionChild(0L) + 15).intern())) {
                    // RewardedAdInfo is found by the hash and the equals check alone; the counters
                    // are not touched.
                    return RewardedAdInfo.class;
                }
                return null;
            case 1069602180:
                {
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    char key = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1);
                    // resolveOpacity(0, 0) is 0, so the offset is exactly 695.
                    int offset = 695 - Drawable.resolveOpacity(0, 0);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (className.equals(decodeString(key, offset, 25 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))
                            .intern())) {
                        return NativeAdAdapterInterface.class;
                    }
                    return null;
                }
            case 1081984916:
                if (className.equals(decodeString((char) (View.resolveSize(0, 0) + 59093),
                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 784,
                        20 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                    // A match advances flowCounter from flowToggle before returning.
                    int entry = flowToggle + 23;
                    flowCounter = entry % 128;
                    int entryParity = entry % 2;
                    return NativeAdLoadListener.class;
                }
                return null;
            case 1180349927:
                {
                    float minVolume = AudioTrack.getMinVolume();
                    if (className.equals(decodeString((char) (15307 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                            (ViewConfiguration.getTapTimeout() >> 16) + 242, 49 - TextUtils.indexOf("", '0', 0, 0))
                            .intern())) {
                        // Second case that breaks out to IronSourceBannerLayout.class.
                        // getMinVolume() is 0.0 here, so its key is 15307.
                        break;
                    }
                    return null;
                }
            case 1226831433:
                if (className.equals(decodeString((char) TextUtils.indexOf("", "", 0), TextUtils.getTrimmedLength("") + 858,
                        ExpandableListView.getPackedPositionChild(0L) + 16).intern())) {
                    // TextUtils.getTrimmedLength("") is 0, so this slice starts exactly at 858.
                    return LevelPlayAdInfo.class;
                }
                return null;
            case 1266525324:
                if (className.equals(decodeString((char) (ViewConfiguration.getScrollBarSize() >> 8), 873 - TextUtils.indexOf("", "", 0),
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 21).intern())) {
                    int entry = flowCounter + 75;
                    flowToggle = entry % 128;
                    if (entry % 2 == 0) {
                        return null;
                    }
                    return LevelPlayBannerAdView.class;
                }
                return null;
            case 1267145181:
                {
                    // AndroidCharacter.getMirror returns the mirrored form of a character, or the
                    // character itself when it has none, and the key is built from that result.
                    char key = (char) (AndroidCharacter.getMirror('0') + 45333);
                    int offset = (ViewConfiguration.getTapTimeout() >> 16) + 1110;
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (className.equals(decodeString(key, offset,
                            18 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern())) {
                        int entry = flowCounter + 107;
                        flowToggle = entry % 128;
                        if (entry % 2 == 0) {
                            return null;
                        }
                        return InterstitialAdInfo.class;
                    }
                    return null;
                }
            case 1304950957:
                if (className.equals(decodeString((char) View.resolveSizeAndState(0, 0, 0),
                        (byte) KeyEvent.getModifierMetaStateMask() + 1, 15 - View.combineMeasuredStates(0, 0)).intern())) {
                    // AbstractAdapter is matched by a name whose offset starts near the front of
                    // the table, just after the byte-cast meta-state mask.
                    return AbstractAdapter.class;
                }
                return null;
            case 1325013503:
                {
                    float minVolume = AudioTrack.getMinVolume();
                    // getMinVolume() is 0.0, so the key is 0. The offset and the length both use
                    // myPid() >> 22 with opposite signs, so offset + length is 1368 + 31 = 1399
                    // whatever the process id.
                    if (className.equals(decodeString((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            (android.os.Process.myPid() >> 22) + 1368, 31 - (android.os.Process.myPid() >> 22)).intern())) {
                        return LevelPlayImpressionDataListener.class;
                    }
                    return null;
                }
            case 1432059210:
                {
                    char key = (char) (TextUtils.indexOf("", '0', 0) + 63613);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (className.equals(decodeString(key,
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 450,
                            (ViewConfiguration.getLongPressTimeout() >> 16) + 39).intern())) {
                        // The length is 39 plus the long-press timeout taken above bit 16.
                        return LevelPlayRewardedVideoAutomaticListener.class;
                    }
                    return null;
                }
            case 1517126868:
                if (className.equals(decodeString((char) (50647 - TextUtils.indexOf("", "", 0)), 160 - Gravity.getAbsoluteGravity(0, 0),
                        15 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern())) {
                    // Same class as case -643050252, reached through a different name.
                    return OpenUrlActivity.class;
                }
                return null;
            case 1628896204:
                {
                    char key = (char) (10702 - (android.os.Process.myTid() >> 22));
                    int offset = Drawable.resolveOpacity(0, 0) + 740;
                    float maxVolume = AudioTrack.getMaxVolume();
                    // AudioTrack.getMaxVolume() returns 1.0, so the sign term is 1 and the length
                    // is 27; resolveOpacity(0, 0) is 0, so the offset is 740.
                    if (className.equals(decodeString(key, offset, 28 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern())) {
                        return NativeAdInteractionListener.class;
                    }
                    return null;
                }
            case 1715808775:
                {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (className.equals(decodeString((char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 27897),
                            View.combineMeasuredStates(0, 0) + 1330, 15 - Drawable.resolveOpacity(0, 0)).intern())) {
                        return LevelPlayReward.class;
                    }
                    return null;
                }
            case 1773831812:
                {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    // complexToFraction(0, 0.0F, 0.0F) is 0.0, so the key is 0, and
                    // View.resolveSizeAndState(0, 0, 0) is 0, so the offset is 577.
                    if (className.equals(decodeString((char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            View.resolveSizeAndState(0, 0, 0) + 577, 14 - (ViewConfiguration.getWindowTouchSlop() >> 8))
                            .intern())) {
                        return NativeAdLayout.class;
                    }
                    return null;
                }
            case 1870849118:
                {
                    char key = (char) TextUtils.getCapsMode("", 0, 0);
                    float maxVolume = AudioTrack.getMaxVolume();
                    // getMaxVolume() is 1.0, so the offset is 1213, and Color.argb(0, 0, 0, 0) is
                    // 0, so the length is 17.
                    if (className.equals(decodeString(key, 1214 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            17 - Color.argb(0, 0, 0, 0)).intern())) {
                        return RewardedAdRequest.class;
                    }
                    return null;
                }
            case 1910059890:
                if (className.equals(decodeString((char) TextUtils.indexOf("", "", 0, 0), TextUtils.indexOf("", '0') + 561,
                        17 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern())) {
                    return LevelPlayNativeAd.class;
                }
                return null;
            case 1910219460:
                {
                    char key = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 37506);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (className.equals(decodeString(key,
                            293 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                            19 - Color.green(0)).intern())) {
                        return BannerSmashListener.class;
                    }
                    return null;
                }
            case 1955369613:
                {
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (className.equals(decodeString((char) ((currentThreadTimeMillis < -1L ? -1
                            : currentThreadTimeMillis == -1L ? 0 : 1) + 49487), 851 - TextUtils.indexOf("", '0', 0, 0),
                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 6).intern())) {
                        // A match advances flowToggle from flowCounter before AdData.class is
                        // returned.
                        int entry = flowCounter + 109;
                        flowToggle = entry % 128;
                        int entryParity = entry % 2;
                        return AdData.class;
                    }
                    return null;
                }
            case 1955530641:
                {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (className.equals(decodeString((char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1),
                            554 - Drawable.resolveOpacity(0, 0), 5 - TextUtils.lastIndexOf("", '0', 0, 0)).intern())) {
                        return AdInfo.class;
                    }
                    return null;
                }
            case 2019413793:
                if (className.equals(decodeString((char) (android.os.Process.getGidForName("") + 1),
                        366 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                        (ViewConfiguration.getScrollBarSize() >> 8) + 31).intern())) {
                    return DTBAdView.class;
                }
                return null;
            case 2019599576:
                {
                    float minVolume = AudioTrack.getMinVolume();
                    if (className.equals(decodeString((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            (ViewConfiguration.getPressedStateDuration() >> 16) + 420,
                            View.resolveSizeAndState(0, 0, 0) + 29).intern())) {
                        return LevelPlayInterstitialListener.class;
                    }
                    return null;
                }
            case 2102577435:
                // resolveOpacity(0, 0) is 0, so the offset is exactly 1253.
                if (className.equals(decodeString((char) (KeyEvent.getDeadChar(0, 0) + 23586), 1253 - Drawable.resolveOpacity(0, 0),
                        (byte) KeyEvent.getModifierMetaStateMask() + 32).intern())) {
                    int entry = flowCounter + 87;
                    flowToggle = entry % 128;
                    if (entry % 2 == 0) {
                        return null;
                    }
                    return LevelPlayInterstitialAdListener.class;
                }
                return null;
            // Any hash not listed maps to null, so callers must treat null as an unsupported name.
            default:
                return null;
        }
        // Reached only through the two cases that break instead of returning; both resolve their
        // names to IronSourceBannerLayout.
        return IronSourceBannerLayout.class;
    }

    /**
     * Reports the mediation SDK version, preferring LevelPlay.getSdkVersion and falling back to
     * IronSourceUtils.getSDKVersion, then to null.
     */
    @Override
    public final String getSdkVersion() {
        int i = 2 % 2;
        int entry = flowToggle + 51;
        flowCounter = entry % 128;
        int entryParity = entry % 2;
        String sdkVersion;
        try {
            // Catching Throwable rather than Exception also covers Errors, such as linkage errors
            // raised when a class is absent at runtime, so neither lookup lets a failure escape
            // this method.
            sdkVersion = LevelPlay.getSdkVersion();
        } catch (Throwable error) {
            try {
                // The fallback result is returned directly, so the exit counter update below runs
                // only when the first lookup succeeds.
                return IronSourceUtils.getSDKVersion();
            } catch (Throwable fallbackError) {
                // null means neither source could supply a version, and callers have to handle it.
                return null;
            }
        }
        int exit = flowCounter + 63;
        flowToggle = exit % 128;
        int exitParity = exit % 2;
        return sdkVersion;
    }

    /**
     * Builds a fresh map with ten entries, one per call* wrapper. Each key is produced by
     * decodeString and interned. Each anonymous Handler reads its inputs from args by position and
     * casts them, so a wrong type raises ClassCastException and a short list raises
     * IndexOutOfBoundsException. None of the handlers uses the callback parameter: results come
     * back only as return values, and the listener operations return null.
     */
    @Override
    final Map<String, BridgeBase.Handler> buildHandlers() {
        int i = 2 % 2;
        // A HashMap holds one value per key, so if two decoded names were equal, the later put
        // would replace the earlier handler.
        Map<String, BridgeBase.Handler> m = new HashMap<>();
        // getTrimmedLength("") is 0, so this first key reads from offset 1399.
        m.put(decodeString((char) (ExpandableListView.getPackedPositionGroup(0L) + 54504),
                1399 - TextUtils.getTrimmedLength(""), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 16).intern(),
                new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Returns the placement name, or the result of placementNameOf's null handling
                // when the argument is null.
                return LevelPlayBridge.callPlacementNameOf((Placement) args.get(0));
            }
        });
        char bannerNameKey = (char) TextUtils.getCapsMode("", 0, 0);
        int bannerNameOffset = View.MeasureSpec.getMode(0) + 1415;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // View.MeasureSpec.getMode(0) is 0, so this key reads from offset 1415; the
        // scroll-friction sign adjusts the length from 27.
        m.put(decodeString(bannerNameKey, bannerNameOffset, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 27).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // The argument must be an IronSourceBannerLayout and must not be null, since the
                // helper dereferences it.
                return LevelPlayBridge.callBannerPlacementName((IronSourceBannerLayout) args.get(0));
            }
        });
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The key is the elapsed-realtime sign minus one, which is 0 once the device clock has
        // advanced past zero.
        m.put(decodeString((char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1),
                (ViewConfiguration.getWindowTouchSlop() >> 8) + 1443, android.os.Process.getGidForName("") + 22)
                .intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Returns the JSONObject straight back to the bridge caller.
                return LevelPlayBridge.callImpressionDataJson((ImpressionData) args.get(0));
            }
        });
        char addListenerKey = (char) (42169 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
        int addListenerOffset = 1464 - View.getDefaultSize(0, 0);
        float length = PointF.length(0.0F, 0.0F);
        // PointF.length(0, 0) is 0.0, so the length is exactly 25, and View.getDefaultSize(0, 0)
        // is 0, so the offset is 1464.
        m.put(decodeString(addListenerKey, addListenerOffset, 25 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Registration produces no value, so the handler returns null as its result.
                LevelPlayBridge.callAddImpressionListener((ImpressionDataListener) args.get(0));
                return null;
            }
        });
        // getCapsMode("", 0, 0) is 0, so the key is 881; the offset subtracts one when
        // TextUtils.lastIndexOf finds nothing in the empty string.
        m.put(decodeString((char) (TextUtils.getCapsMode("", 0, 0) + 881), TextUtils.lastIndexOf("", '0', 0) + 1490,
                27 - android.os.Process.getGidForName("")).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                LevelPlayBridge.callRemoveImpressionListener((ImpressionDataListener) args.get(0));
                return null;
            }
        });
        char levelPlayDataKey = (char) TextUtils.indexOf("", "", 0);
        float maxVolume = AudioTrack.getMaxVolume();
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // getMaxVolume() is 1.0 and complexToFraction(0, 0.0F, 0.0F) is 0.0, so this reads 30
        // entries starting at 1517.
        m.put(decodeString(levelPlayDataKey, 1518 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                30 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                return LevelPlayBridge.callLevelPlayImpressionJson((LevelPlayImpressionData) args.get(0));
            }
        });
        char addLevelPlayListenerKey = (char) (ImageFormat.getBitsPerPixel(0) + 45536);
        int addLevelPlayListenerOffset = 1546 - TextUtils.indexOf("", '0', 0);
        float complexToFloat = TypedValue.complexToFloat(0);
        // complexToFloat(0) is 0.0, so the length is 30. TextUtils.indexOf on an empty string
        // returns -1, so the offset is 1546 + 1 = 1547.
        m.put(decodeString(addLevelPlayListenerKey, addLevelPlayListenerOffset, 30 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                LevelPlayBridge.callAddLevelPlayImpressionListener((LevelPlayImpressionDataListener) args.get(0));
                return null;
            }
        });
        // View.MeasureSpec.getSize(0) is 0, so the length is exactly 33.
        m.put(decodeString((char) (TextUtils.indexOf("", '0', 0, 0) + 1), 1577 - KeyEvent.getDeadChar(0, 0),
                View.MeasureSpec.getSize(0) + 33).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                LevelPlayBridge.callRemoveLevelPlayImpressionListener((LevelPlayImpressionDataListener) args.get(0));
                return null;
            }
        });
        // View.getDefaultSize(0, 0) is 0, so the offset is 1610, and Color.alpha(0) is 0, so the
        // length is 19.
        m.put(decodeString((char) (MotionEvent.axisFromString("") + 27880), View.getDefaultSize(0, 0) + 1610,
                19 - Color.alpha(0)).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Needs two arguments in fixed order: the native ad first, then its listener.
                LevelPlayBridge.callSetNativeAdListener((LevelPlayNativeAd) args.get(0), (LevelPlayNativeAdListener) args.get(1));
                return null;
            }
        });
        char serverDataKey = (char) (37752 - (ViewConfiguration.getTapTimeout() >> 16));
        float serverDataFriction = ViewConfiguration.getScrollFriction();
        // The key and the offset both shift slightly with the tap timeout and the scroll-friction
        // sign, while the length is 13 minus the absolute gravity of 0.
        m.put(decodeString(serverDataKey, 1630 - (serverDataFriction > 0.0F ? 1 : serverDataFriction == 0.0F ? 0 : -1),
                13 - Gravity.getAbsoluteGravity(0, 0)).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Returns the raw server data string, which may be whatever AdData.getServerData
                // yields, including null.
                return LevelPlayBridge.callServerDataOf((AdData) args.get(0));
            }
        });
        int exit = flowCounter + 11;
        flowToggle = exit % 128;
        if (exit % 2 == 0) {
            ((LevelPlayBridge) null).superHashCode();
            throw null;
        }
        // Each call builds a new HashMap, so a map returned earlier is never shared with a later
        // caller.
        return m;
    }

    /**
     * Returns p.getPlacementName(); it is the only helper in this class that checks its argument
     * for null before using it.
     */
    private static String placementNameOf(Placement p) {
        int i = 2 % 2;
        if (p != null) {
            int entry = flowToggle + 69;
            flowCounter = entry % 128;
            if (entry % 2 != 0) {
                p.getPlacementName();
                throw null;
            }
            // For a non-null placement, the name comes straight from the Placement without any
            // trimming or defaulting.
            return p.getPlacementName();
        }
        int entry = flowCounter + 73;
        flowToggle = entry % 128;
        if (entry % 2 == 0) {
            ((LevelPlayBridge) null).superHashCode();
            throw null;
        }
        // A null placement gives a null name instead of a NullPointerException.
        return null;
    }

    /**
     * Reads getPlacementName() from the banner layout with no null check, so a null banner raises
     * NullPointerException.
     */
    private static String bannerPlacementName(IronSourceBannerLayout banner) {
        int i = 2 % 2;
        int entry = flowToggle + 61;
        flowCounter = entry % 128;
        if (entry % 2 != 0) {
            banner.getPlacementName();
            throw null;
        }
        return banner.getPlacementName();
    }

    /**
     * Returns the JSONObject from getAllData() without changing it; a null info raises
     * NullPointerException.
     */
    private static JSONObject impressionDataJson(ImpressionData info) {
        int i = 2 % 2;
        int entry = flowToggle + 119;
        flowCounter = entry % 128;
        int entryParity = entry % 2;
        JSONObject allData = info.getAllData();
        if (entryParity != 0) {
            int trap = 2 / 0;
        }
        int exit = flowCounter + 121;
        flowToggle = exit % 128;
        int exitParity = exit % 2;
        return allData;
    }

    /**
     * Registration helper behind callAddImpressionListener.
     */
    private static void addImpressionListener(ImpressionDataListener l) {
        int i = 2 % 2;
        int entry = flowCounter + 7;
        flowToggle = entry % 128;
        int entryParity = entry % 2;
        // IronSource.addImpressionDataListener is a static call, so the registration is tied to no
        // bridge instance.
        IronSource.addImpressionDataListener(l);
        if (entryParity == 0) {
            ((LevelPlayBridge) null).superHashCode();
            throw null;
        }
        int exit = flowToggle + 29;
        flowCounter = exit % 128;
        int exitParity = exit % 2;
    }

    /**
     * Removal helper behind callRemoveImpressionListener.
     */
    private static void removeImpressionListener(ImpressionDataListener l) {
        int i = 2 % 2;
        int entry = flowCounter + 7;
        flowToggle = entry % 128;
        int entryParity = entry % 2;
        // The listener passes through unchanged; to undo an earlier add, callers must hand in the
        // same object that was registered.
        IronSource.removeImpressionDataListener(l);
        int exit = flowToggle + 85;
        flowCounter = exit % 128;
        if (exit % 2 != 0) {
            int trap = 65 / 0;
        }
    }

    /**
     * LevelPlay counterpart of impressionDataJson: returns info.getAllData() as given, and a null
     * info raises NullPointerException.
     */
    private static JSONObject levelPlayImpressionJson(LevelPlayImpressionData info) {
        int i = 2 % 2;
        int entry = flowCounter + 49;
        flowToggle = entry % 128;
        if (entry % 2 == 0) {
            info.getAllData();
            throw null;
        }
        JSONObject allData = info.getAllData();
        int exit = flowCounter + 29;
        flowToggle = exit % 128;
        int exitParity = exit % 2;
        return allData;
    }

    /**
     * Registration helper behind callAddLevelPlayImpressionListener.
     */
    private static void addLevelPlayImpressionListener(LevelPlayImpressionDataListener l) {
        int i = 2 % 2;
        int entry = flowCounter + 57;
        flowToggle = entry % 128;
        int entryParity = entry % 2;
        // Uses the static LevelPlay.addImpressionDataListener, kept separate from the IronSource
        // registration in addImpressionListener because the two listener types differ.
        LevelPlay.addImpressionDataListener(l);
        int exit = flowToggle + 67;
        flowCounter = exit % 128;
        int exitParity = exit % 2;
    }

    /**
     * Removal helper behind callRemoveLevelPlayImpressionListener.
     */
    private static void removeLevelPlayImpressionListener(LevelPlayImpressionDataListener l) {
        int i = 2 % 2;
        int entry = flowCounter + 81;
        flowToggle = entry % 128;
        int entryParity = entry % 2;
        // Pass the same LevelPlayImpressionDataListener object that was added earlier.
        LevelPlay.removeImpressionDataListener(l);
        if (entryParity == 0) {
            int trap = 71 / 0;
        }
        int exit = flowToggle + 23;
        flowCounter = exit % 128;
        if (exit % 2 != 0) {
            throw null;
        }
    }

    /**
     * Helper behind callSetNativeAdListener.
     */
    private static void setNativeAdListener(LevelPlayNativeAd nativeAd, LevelPlayNativeAdListener l) {
        int i = 2 % 2;
        int entry = flowToggle + 109;
        flowCounter = entry % 128;
        int entryParity = entry % 2;
        // setListener is called on the ad itself, so the listener is attached to that single ad
        // object; a null nativeAd raises NullPointerException.
        nativeAd.setListener(l);
        if (entryParity != 0) {
            int trap = 31 / 0;
        }
    }

    /**
     * Helper behind callServerDataOf.
     */
    private static String serverDataOf(AdData adData) {
        int i = 2 % 2;
        int entry = flowCounter + 65;
        flowToggle = entry % 128;
        int entryParity = entry % 2;
        // A null adData raises NullPointerException here.
        String serverData = adData.getServerData();
        int exit = flowToggle + 75;
        flowCounter = exit % 128;
        if (exit % 2 != 0) {
            ((LevelPlayBridge) null).superHashCode();
            throw null;
        }
        return serverData;
    }

    // Decodes length characters of the encoded table starting at offset.
    private static String decodeString(char key, int offset, int length) {
        String s;
        // The loop counter lives in the shared StringDecoder.index, so the lock stops two threads
        // from stepping the same index at once; without it, concurrent decodes could skip or
        // repeat positions.
        synchronized (StringDecoder.LOCK) {
            // A length of 0 yields an empty string, and a negative length throws
            // NegativeArraySizeException here.
            char[] cs = new char[length];
            StringDecoder.index = 0;
            while (StringDecoder.index < length) {
                // Each output char is table[offset + i] XOR (i * decodeKey) XOR key, cut to its
                // low 16 bits by the char cast. For i = 0 the product is 0, so the first char is
                // just table[offset] XOR key; for i = 1 the low 16 bits of decodeKey also take
                // part.
                cs[StringDecoder.index] = (char) (int) (encodedChars[StringDecoder.index
                        + offset] ^ StringDecoder.index * decodeKey ^ key);
                StringDecoder.index++;
            }
            // The string is built inside the lock from a local array, so the returned value does
            // not depend on later decodes.
            s = new String(cs);
        }
        return s;
    }

    /**
     * Throws thrown as-is while letting the compiler treat it as unchecked. The cast to T is
     * erased, so no ClassCastException occurs, and the declared RuntimeException return type lets
     * callers write throw sneakyThrow(e) so the compiler sees that path end. It never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Exposes the hashCode inherited from BridgeBase through a private method.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
