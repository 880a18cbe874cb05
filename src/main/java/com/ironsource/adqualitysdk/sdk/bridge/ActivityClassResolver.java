/*
 * Bridges a host layer to the Pangle ad SDK in three ways: findClass maps a lookup name to one of
 * the SDK's activity, view, ad or listener classes, buildHandlers returns handlers that unpack
 * positional argument lists into SDK getter and setter calls, and getSdkVersion reports the SDK
 * version. Every candidate name and handler key is built at run time by decodeString from a
 * character table that the static initializer loads when the class is first used. The static
 * access methods, the private helpers they wrap, getSdkVersion, buildHandlers and a few findClass
 * cases read and rewrite the shared counters bufferIndex and cursorB, and the parity of those
 * counters chooses several branches. Nothing is cached, so each findClass call rebuilds its
 * candidate string and each buildHandlers call builds a fresh map.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.nio.ByteBuffer;
import android.view.View;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.api.PangleAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdWrapperListener;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.core.bannerexpress.BannerExpressView;
import java.util.Map;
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
import android.view.SurfaceView;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.bytedance.pangle.activity.GenerateProxyActivity;
import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdManagerFactory;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadInfo;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.bytedance.sdk.openadsdk.activity.AdActivity;
import com.bytedance.sdk.openadsdk.activity.TTAdActivity;
import com.bytedance.sdk.openadsdk.activity.TTAppOpenAdActivity;
import com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity;
import com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity;
import com.bytedance.sdk.openadsdk.activity.TTVideoLandingPageActivity;
import com.bytedance.sdk.openadsdk.activity.base.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.activity.base.TTMiddlePageActivity;
import com.bytedance.sdk.openadsdk.activity.base.TTPlayableWebPageActivity;
import com.bytedance.sdk.openadsdk.activity.base.TTVideoScrollWebPageActivity;
import com.bytedance.sdk.openadsdk.activity.base.TTVideoWebPageActivity;
import com.bytedance.sdk.openadsdk.activity.base.TTWebPageActivity;
import com.bytedance.sdk.openadsdk.activity.direct.TTDelegateDirectActivity;
import com.bytedance.sdk.openadsdk.activity.direct.TTFullScreenVideoDirectActivity;
import com.bytedance.sdk.openadsdk.activity.direct.TTPlayableWebPageDirectActivity;
import com.bytedance.sdk.openadsdk.activity.direct.TTRewardVideoDirectActivity;
import com.bytedance.sdk.openadsdk.activity.direct.TTVideoWebPageDirectActivity;
import com.bytedance.sdk.openadsdk.activity.direct.TTWebPageDirectActivity;
import com.bytedance.sdk.openadsdk.adapter.activity.TTStandardActivity;
import com.bytedance.sdk.openadsdk.adapter.activity.TTStandardDelegateActivity;
import com.bytedance.sdk.openadsdk.adapter.activity.TTStandardLandscapeActivity;
import com.bytedance.sdk.openadsdk.adapter.activity.TTStandardOrientationActivity;
import com.bytedance.sdk.openadsdk.adapter.activity.TTStandardPortraitActivity;
import com.bytedance.sdk.openadsdk.api.PAGAdListener;
import com.bytedance.sdk.openadsdk.api.PAGClientBidding;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTFullScreenVideoActivity;
import com.bytedance.sdk.openadsdk.core.bannerexpress.BannerExpressBackupView;
import com.bytedance.sdk.openadsdk.core.bannerexpress.BannerExpressVideoView;
import com.bytedance.sdk.openadsdk.core.bannerexpress.VastBannerBackupView;
import com.bytedance.sdk.openadsdk.core.nativeexpress.BackupView;
import com.bytedance.sdk.openadsdk.core.nativeexpress.BrandBannerController;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressVideoView;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressView;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoTsView;
import com.bytedance.sdk.openadsdk.core.video.renderview.SSRenderTextureView;
import com.bytedance.sdk.openadsdk.core.video.renderview.SSSurfaceView;
import com.bytedance.sdk.openadsdk.multipro.TTMultiProvider;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Activity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity_T;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity_T;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Landscape_Activity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.bytedance.sdk.openadsdk.widget.SSWebView;
import com.ss.android.downloadlib.AdWebViewDownloadManagerImpl;
import com.bytedance.sdk.openadsdk.R;
import java.util.HashMap;
import java.util.List;

/**
 * Each static access method passes its arguments to a helper below and returns what that
 * helper returns, stepping the two shared counters before and after the call.
 *
 * Resolves a name to one of the classes referenced in this file. It switches on the name's hash
 * code, then confirms the match with equals against the string that decodeString builds from three
 * integer arguments. Those arguments combine constants with platform calls whose results are fixed
 * for the literal inputs used. A few arguments instead depend on the sign of a clock or CPU-time
 * reading.
 *
 * Registers bridge handlers that forward calls to Pangle SDK getters and setters. Each handler
 * reads its arguments by position, so a short list throws IndexOutOfBoundsException and a wrong
 * type throws ClassCastException.
 */
public final class ActivityClassResolver extends BridgeBase {
    /**
     * Used by decodeString as a per-position multiplier. At position 0 the product is 0, so the
     * first character is only the key XOR the table character; at later positions the product's
     * low 16 bits survive the casts to int and then char.
     */
    private static long cacheStamp = -258104450573648685L;
    /**
     * bufferIndex starts at 0 and cursorB at 1; every update adds an odd constant to one of them
     * and stores the sum modulo 128 in the other, so both stay within 0..127, bufferIndex even and
     * cursorB odd. The worked examples in the branches below assume these starting values.
     */
    private static int bufferIndex = 0;
    private static int cursorB = 1;
    /**
     * Shared by every decodeString call, which reads chars offset through offset + length - 1.
     * Every offset and length pair in this class must stay inside these 5671 slots or decodeString
     * throws ArrayIndexOutOfBoundsException; the last handler key in buildHandlers ends exactly at
     * slot 5670.
     */
    private static char[] charBuffer = new char[5671];

    // Fills the character table from its ISO-8859-1 encoded bytes.
    static {
        try {
            // asCharBuffer reads the bytes as big-endian two-byte chars, so filling 5671 chars
            // needs 11342 bytes; ISO-8859-1 turns each char of the literal into exactly one byte.
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(charBuffer, 0, 5671);
        } catch (Throwable t) {
            // A static initializer cannot throw a checked exception, so rethrow, whose type
            // parameter is inferred as an unchecked type, throws the original throwable unchanged;
            // the outer throw is only there for the compiler and never runs.
            throw rethrow(t);
        }
    }
    /**
     * Returns the id from getInsertAdImgId. From bufferIndex 0, next is 75 and cursorB becomes 75;
     * the helper then sets bufferIndex to 100 and cursorB to 21, so after is 68 and bufferIndex
     * ends at 68.
     */
    static int accessCurrentStatus() {
        int lineViolationCount = 2 % 2;
        int next = bufferIndex + 75;
        cursorB = next % 128;
        int parity = next % 2;
        int status = getInsertAdImgId();
        int after = cursorB + 47;
        bufferIndex = after % 128;
        // after is cursorB plus 47; cursorB is odd under the parity rule, so after is even, this
        // branch is not entered and status is returned.
        if (after % 2 != 0) {
            int zero = 64 / 0;
        }
        return status;
    }

    /**
     * Forwards to getRewardAmount, which changes only bufferIndex, so both sums here use the same
     * odd cursorB. From cursorB 1, bufferIndex goes 46, then 38 and 32 inside the helper, and ends
     * at 64.
     */
    static int accessRewardAmount(PAGRewardItem item) {
        int lineViolationCount = 2 % 2;
        int next = cursorB + 45;
        bufferIndex = next % 128;
        int parity = next % 2;
        int amount = getRewardAmount(item);
        int after = cursorB + 63;
        bufferIndex = after % 128;
        int afterParity = after % 2;
        return amount;
    }

    /**
     * parity is taken from next before the helper runs. next is bufferIndex plus 45, odd because
     * bufferIndex is even, so the throw after the call is skipped. From bufferIndex 0, cursorB
     * goes 45, then 9 inside the helper, then 81.
     */
    static void accessSetBannerWrapperListener(BannerExpressView view, PAGBannerAdWrapperListener listener) {
        int lineViolationCount = 2 % 2;
        int next = bufferIndex + 45;
        cursorB = next % 128;
        int parity = next % 2;
        setExpressInteractionListener(view, listener);
        // The listener has already been set by the time this check runs, so the call's effect on
        // the view does not depend on this branch.
        if (parity == 0) {
            throw null;
        }
        int after = bufferIndex + 81;
        cursorB = after % 128;
        int afterParity = after % 2;
    }

    /**
     * From bufferIndex 0, cursorB becomes 109; getBannerView then sets bufferIndex to 110 and
     * returns the view; after is 189, so cursorB ends at 61 and, being odd, lets the view through.
     */
    static View accessBannerView(PAGBannerAd ad) {
        int lineViolationCount = 2 % 2;
        int next = bufferIndex + 109;
        cursorB = next % 128;
        int parity = next % 2;
        View view = getBannerView(ad);
        int after = bufferIndex + 79;
        cursorB = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return view;
    }

    /**
     * From bufferIndex 0, next is 49 and odd, so the first branch is skipped. getAppId sets
     * cursorB to 79 and bufferIndex to 110; after is then 94, even, so the id is returned and
     * bufferIndex ends at 94.
     */
    static String accessConfigString(TTAdConfig config) {
        int lineViolationCount = 2 % 2;
        int next = bufferIndex + 49;
        cursorB = next % 128;
        if (next % 2 == 0) {
            getAppId(config);
            throw null;
        }
        String value = getAppId(config);
        int after = cursorB + 15;
        bufferIndex = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return value;
    }

    /**
     * From cursorB 1, bufferIndex becomes 94; getConfigData sets cursorB to 219 mod 128, which is
     * 91, and returns the data; after is 151, so cursorB ends at 23.
     */
    static String accessConfigDetail(TTAdConfig config) {
        int lineViolationCount = 2 % 2;
        int next = cursorB + 93;
        bufferIndex = next % 128;
        int parity = next % 2;
        String value = getConfigData(config);
        int after = bufferIndex + 57;
        cursorB = after % 128;
        int afterParity = after % 2;
        return value;
    }

    /**
     * From bufferIndex 0, cursorB becomes 119; getRewardName sets bufferIndex to 180 mod 128,
     * which is 52, and cursorB to 17; after reads the new bufferIndex, 52 plus 9, so cursorB ends
     * at 61.
     */
    static String accessRewardName(PAGRewardItem item) {
        int lineViolationCount = 2 % 2;
        int next = bufferIndex + 119;
        cursorB = next % 128;
        int parity = next % 2;
        String name = getRewardName(item);
        int after = bufferIndex + 9;
        cursorB = after % 128;
        int afterParity = after % 2;
        return name;
    }

    /**
     * From bufferIndex 0, cursorB becomes 119; getMediaExtras sets bufferIndex to 120 and then to
     * 172 mod 128, which is 44; after is 157, so cursorB ends at 29.
     */
    static Map accessAdInfoMap(PangleAd ad) {
        int lineViolationCount = 2 % 2;
        int next = bufferIndex + 119;
        cursorB = next % 128;
        int parity = next % 2;
        Map<String, Object> map = getMediaExtras(ad);
        int after = bufferIndex + 113;
        cursorB = after % 128;
        int afterParity = after % 2;
        return map;
    }

    /**
     * next is cursorB plus 89, even because cursorB is odd, so parity is 0 and the branch after
     * the call is skipped. From cursorB 1, bufferIndex becomes 90, then the helper leaves
     * bufferIndex 52 and cursorB 77.
     */
    static void accessSetBannerInteractionListener(PAGBannerAd ad, PAGBannerAdInteractionListener listener) {
        int lineViolationCount = 2 % 2;
        int next = cursorB + 89;
        bufferIndex = next % 128;
        int parity = next % 2;
        setAdInteractionListener(ad, listener);
        if (parity != 0) {
            ((ActivityClassResolver) null).superHashCode();
            throw null;
        }
    }

    public ActivityClassResolver(String name) {
        super(name);
    }

    /**
     * Tries the TTAdSdk manager first and falls back to PAGSdk; if both throw it returns null.
     * Both early returns skip the update at the end, so only the first path rewrites bufferIndex.
     * From bufferIndex 0, cursorB becomes 3 and bufferIndex ends at 20.
     */
    @Override
    public final String getSdkVersion() {
        int lineViolationCount = 2 % 2;
        int next = bufferIndex + 3;
        cursorB = next % 128;
        int parity = next % 2;
        String sdkVersion;
        try {
            // Catching Throwable rather than Exception means linkage errors raised when the class
            // or method is absent at run time also reach the fallback.
            sdkVersion = TTAdSdk.getAdManager().getSDKVersion();
        } catch (Throwable e) {
            // Fall back to the PAG SDK entry point when the legacy manager is unavailable
            try {
                return PAGSdk.getSDKVersion();
            } catch (Throwable e1) {
                return null;
            }
        }
        int after = cursorB + 17;
        bufferIndex = after % 128;
        int afterParity = after % 2;
        return sdkVersion;
    }

    // Returns the class whose decoded lookup key equals the given name, or null when none matches.
    @Override
    final Class findClass(String name) {
        int i = 2 % 2;
        // A null name throws NullPointerException here. Distinct strings can share a hash code, so
        // each case still checks equals against its built string, and a hash that matches no case
        // falls to default and returns null. The worked arguments below use these library results:
        // empty-string TextUtils searches return -1 or 0, zero colour and measure values give 0,
        // AudioTrack's minimum volume is 0 and its maximum 1, and the small ViewConfiguration
        // defaults shift to 0.
        switch (name.hashCode()) {
            // getDefaultSize(0, 0) gives 0 and both shifted ViewConfiguration values are 0, so
            // decodeString gets key 30204, offset 4385 and length 72; only a 72-character name can
            // match. The unqualified TTFullScreenVideoActivity is the imported core.activity.base
            // class.
            case -2147482553:
                if (name.equals(decodeString((char) (View.getDefaultSize(0, 0) + 30204),
                        (ViewConfiguration.getEdgeSlop() >> 16) + 4385,
                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 72).intern())) {
                    return TTFullScreenVideoActivity.class;
                }
                return null;
            // indexOf on an empty string gives -1 and getOffsetBefore gives 0, so the arguments
            // are key 50297, offset 105 and length 29. This is the activity.base
            // TTFullScreenVideoActivity, a different class from the one in the case above.
            case -2084483744:
                if (name.equals(decodeString((char) (TextUtils.indexOf("", '0', 0) + 50298), TextUtils.indexOf("", '0', 0, 0) + 106,
                        TextUtils.getOffsetBefore("", 0) + 29).intern())) {
                    return com.bytedance.sdk.openadsdk.activity.base.TTFullScreenVideoActivity.class;
                }
                return null;
            // A thread priority lies between -20 and 19, so adding 20 and shifting by 6 gives key
            // 0; the minimum volume is 0, giving offset 4356 and length 29. Returns the same core
            // class as case -2147482553.
            case -2084440530:
                {
                    char keyChar = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    float minVolume = AudioTrack.getMinVolume();
                    if (name.equals(decodeString(keyChar, 4356 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            29 - TextUtils.getOffsetAfter("", 0)).intern())) {
                        return TTFullScreenVideoActivity.class;
                    }
                    return null;
                }
            // getPackedPositionChild(0L) is -1 because a packed position of 0 is a group, so the
            // key is 0; offset 466, length 21. The unqualified TTRewardVideoActivity resolves to
            // the imported activity package class.
            case -2080197861:
                if (name.equals(decodeString((char) (ExpandableListView.getPackedPositionChild(0L) + 1),
                        466 - Drawable.resolveOpacity(0, 0), 21 - (ViewConfiguration.getScrollDefaultDelay() >> 16))
                        .intern())) {
                    return TTRewardVideoActivity.class;
                }
                return null;
            // Color.alpha(0), PointF.length(0, 0) and the minimum volume are all 0, so the
            // arguments are key 0, offset 5185 and length 23.
            case -2073361553:
                {
                    char keyChar = (char) Color.alpha(0);
                    float length = PointF.length(0.0F, 0.0F);
                    float minVolume = AudioTrack.getMinVolume();
                    if (name.equals(decodeString(keyChar, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 5185,
                            23 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern())) {
                        return TTDislikeDialogAbstract.class;
                    }
                    return null;
                }
            // With a positive CPU-time reading the sign is 1, giving key 59661, offset 2385 and
            // length 20. The unqualified TTMiddlePageActivity here is the imported activity.base
            // class.
            case -2006952045:
                {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (name.equals(decodeString((char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 59660),
                            2385 - (KeyEvent.getMaxKeyCode() >> 16), 20 - View.resolveSize(0, 0)).intern())) {
                        return TTMiddlePageActivity.class;
                    }
                    return null;
                }
            // complexToFloat(0) is 0, and any thread-time reading of 0 or more compares as 1
            // against -1, so the arguments are key 60030, offset 2327 and length 18.
            case -1935156672:
                {
                    char keyChar = (char) (60030 - TextUtils.indexOf("", "", 0));
                    float complexToFloat = TypedValue.complexToFloat(0);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (name.equals(decodeString(keyChar, 2327 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            19 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)).intern())) {
                        return TTAdManagerFactory.class;
                    }
                    return null;
                }
            // A thread-time reading of 0 or more gives key 1 - 1, that is 0; getAbsoluteGravity(0,
            // 0) is 0 and the positive scroll friction adds 1, so offset is 979 and length 21.
            case -1912632363:
                {
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    char keyChar = (char) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                    int offset = 979 - Gravity.getAbsoluteGravity(0, 0);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (name.equals(decodeString(keyChar, offset, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 20)
                            .intern())) {
                        return TTLandingPageActivity.class;
                    }
                    return null;
                }
            // Both empty-string searches give -1, so the key is 0 and offset 3805; the shifted
            // long-press timeout is 0, so only a six-character name matches.
            case -1901307053:
                if (name.equals(decodeString((char) (TextUtils.indexOf("", '0') + 1), TextUtils.lastIndexOf("", '0', 0, 0) + 3806,
                        6 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                    return Plugin.class;
                }
                return null;
            // A positive CPU-time reading gives key 33838 and the offset is 545; the length adds
            // ImageFormat.getBitsPerPixel(0) to 26. Returns the activity.base
            // TTRewardVideoActivity.
            case -1894963060:
                {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (name.equals(decodeString((char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 33837),
                            545 - (ViewConfiguration.getLongPressTimeout() >> 16), ImageFormat.getBitsPerPixel(0) + 26)
                            .intern())) {
                        return com.bytedance.sdk.openadsdk.activity.base.TTRewardVideoActivity.class;
                    }
                    return null;
                }
            // The shifted fading-edge length and resolveSizeAndState(0, 0, 0) are 0 and the
            // minimum volume is 0, so the arguments are key 0, offset 4263 and length 25.
            case -1894919846:
                {
                    char keyChar = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                    int offset = View.resolveSizeAndState(0, 0, 0) + 4263;
                    float minVolume = AudioTrack.getMinVolume();
                    if (name.equals(decodeString(keyChar, offset, 25 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern())) {
                        // The class returned here depends on cursorB. From the starting cursorB
                        // of 1, next is 62, which is even. That returns the core.activity.base
                        // TTRewardVideoActivity and sets bufferIndex to 62. An odd sum returns
                        // TTStandardDelegateActivity instead.
                        int next = cursorB + 61;
                        bufferIndex = next % 128;
                        if (next % 2 != 0) {
                            return TTStandardDelegateActivity.class;
                        }
                        return com.bytedance.sdk.openadsdk.core.activity.base.TTRewardVideoActivity.class;
                    }
                    return null;
                }
            // A thread-time reading of 0 or more gives sign 1 and key 48988; complexToFraction
            // gives 0, so offset is 2467 and length 28. Returns the activity.base
            // TTVideoScrollWebPageActivity.
            case -1882970486:
                {
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (name.equals(decodeString((char) ((currentThreadTimeMillis < -1L ? -1
                            : currentThreadTimeMillis == -1L ? 0 : 1) + 48987),
                            (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 2467,
                            28 - Drawable.resolveOpacity(0, 0)).intern())) {
                        return TTVideoScrollWebPageActivity.class;
                    }
                    return null;
                }
            // Subtracting the -1 from an empty-string search gives key 55836; positive scroll
            // friction adds 1 for offset 2725, and subtracting the -1 child position gives length
            // 71.
            case -1855814164:
                {
                    char keyChar = (char) (55835 - TextUtils.indexOf("", '0', 0));
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (name.equals(decodeString(keyChar, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 2724,
                            70 - ExpandableListView.getPackedPositionChild(0L)).intern())) {
                        return TTStandardDelegateActivity.class;
                    }
                    return null;
                }
            // The shifted key-repeat timeout and the zero measure spec are 0; a thread-time
            // reading of 0 or more adds 1, so the arguments are key 40365, offset 5314 and length
            // 10.
            case -1836618638:
                {
                    char keyChar = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 40365);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (name.equals(decodeString(keyChar,
                            (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 5313,
                            10 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern())) {
                        return AdActivity.class;
                    }
                    return null;
                }
            // getDefaultSize, resolveSize and getDeadChar with zero inputs all give 0, so the
            // arguments are key 0, offset 1233 and length 28.
            case -1812280864:
                if (name.equals(decodeString((char) View.getDefaultSize(0, 0), View.resolveSize(0, 0) + 1233,
                        KeyEvent.getDeadChar(0, 0) + 28).intern())) {
                    return TTVideoWebPageDirectActivity.class;
                }
                return null;
            // With a positive CPU-time reading the length is 75 - 1, so the arguments are key
            // 26083, offset 2924 and length 74. Case -1563756446 returns the same class.
            case -1751610425:
                {
                    char keyChar = (char) (26083 - View.getDefaultSize(0, 0));
                    int offset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 2924;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (name.equals(decodeString(keyChar, offset, 75 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern())) {
                        return TTStandardOrientationActivity.class;
                    }
                    return null;
                }
            // getMirror leaves '0' unchanged, so 110 minus its code 48 gives length 62; key 5698
            // and offset 2405. This is the second case returning the activity.base
            // TTMiddlePageActivity.
            case -1710811530:
                if (name.equals(decodeString((char) (5698 - (ViewConfiguration.getTapTimeout() >> 16)),
                        TextUtils.getCapsMode("", 0, 0) + 2405, 110 - AndroidCharacter.getMirror('0')).intern())) {
                    // The return does not depend on the sum; the only effect is bufferIndex =
                    // (cursorB + 63) % 128, which is 64 from the starting cursorB.
                    int next = cursorB + 63;
                    bufferIndex = next % 128;
                    int parity = next % 2;
                    return TTMiddlePageActivity.class;
                }
                return null;
            // MeasureSpec.getSize(0) is 0 and the priority term is 0; a positive elapsed-realtime
            // reading adds 1, giving key 0, offset 3351 and length 68.
            case -1638377655:
                {
                    char keyChar = (char) View.MeasureSpec.getSize(0);
                    int offset = 3351 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (name.equals(decodeString(keyChar, offset, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 67).intern())) {
                        return Stub_SingleTask_Activity_T.class;
                    }
                    return null;
                }
            // Shifting a process id right by 22 gives 0 for ids below 2 to the 22nd, so the key is
            // 53202; a positive realtime reading gives offset 2895, and -1 plus 30 gives length
            // 29.
            case -1563756446:
                {
                    char keyChar = (char) (53202 - (android.os.Process.myPid() >> 22));
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (name.equals(decodeString(keyChar, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 2894,
                            TextUtils.lastIndexOf("", '0') + 30).intern())) {
                        return TTStandardOrientationActivity.class;
                    }
                    return null;
                }
            // The low byte of the modifier meta-state mask is all ones, so the byte cast gives -1
            // and the key is -1 - (-1), that is 0; offset 2618 and length 18.
            case -1555384436:
                if (name.equals(decodeString((char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                        2618 - (ViewConfiguration.getScrollBarSize() >> 8),
                        18 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
                    return TTStandardActivity.class;
                }
                return null;
            // The shifted jump-tap timeout, getAbsoluteGravity and resolveSize are 0, so the
            // arguments are key 0, offset 4774 and length 13.
            case -1542093832:
                if (name.equals(decodeString((char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                        4774 - Gravity.getAbsoluteGravity(0, 0), View.resolveSize(0, 0) + 13).intern())) {
                    return PAGRewardItem.class;
                }
                return null;
            // The packed position for group 0 is 0, giving key 21357; the packed position for a
            // child sets the top bit and is negative, so its sign is -1 and the length is 13.
            // Offset is 4693.
            case -1541276185:
                {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    char keyChar = (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 21357);
                    int offset = 4693 - ExpandableListView.getPackedPositionGroup(0L);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (name.equals(decodeString(keyChar, offset,
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 14).intern())) {
                        return PAGRewardedAd.class;
                    }
                    return null;
                }
            // The zoom-controls timeout is positive and the scroll friction positive, so the
            // arguments are key 0, offset 1499 and length 25. Returns the activity.base
            // TTPlayableWebPageActivity.
            case -1519379164:
                {
                    char keyChar = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (name.equals(decodeString(keyChar, (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1498,
                            26 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern())) {
                        return TTPlayableWebPageActivity.class;
                    }
                    return null;
                }
            // The byte cast of the modifier mask gives -1, so the key is 48516; gravity adds 0 for
            // offset 4706, and the group packed position of 0 gives length 36.
            case -1502683615:
                {
                    char keyChar = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 48517);
                    int offset = Gravity.getAbsoluteGravity(0, 0) + 4706;
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (name.equals(decodeString(keyChar, offset,
                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 36).intern())) {
                        return PAGInterstitialAdInteractionListener.class;
                    }
                    return null;
                }
            // The maximum volume of 1 gives key 0; Color.argb(0, 0, 0, 0) is 0 for offset 570, and
            // Color.rgb(0, 0, 0) is opaque black, -16777216, so the length is 63. Returns the
            // activity.base TTRewardVideoActivity.
            case -1489776488:
                {
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (name.equals(decodeString((char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                            Color.argb(0, 0, 0, 0) + 570, Color.rgb(0, 0, 0) + 16777279).intern())) {
                        return com.bytedance.sdk.openadsdk.activity.base.TTRewardVideoActivity.class;
                    }
                    return null;
                }
            // resolveOpacity(0, 0) returns its equal operands, 0, so the arguments are key 41311,
            // offset 2243 and length 69.
            case -1463580076:
                if (name.equals(decodeString((char) (41311 - Drawable.resolveOpacity(0, 0)), View.resolveSize(0, 0) + 2243,
                        69 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern())) {
                    return SSRenderTextureView.class;
                }
                return null;
            // Positive scroll friction gives key 1 - 1, that is 0. axisFromString("") gives -1, so
            // offset is 1333, and the -1 mask byte gives length 17. Returns the activity.base
            // TTWebPageActivity.
            case -1414407790:
                {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (name.equals(decodeString((char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                            1332 - MotionEvent.axisFromString(""), (byte) KeyEvent.getModifierMetaStateMask() + 18)
                            .intern())) {
                        return TTWebPageActivity.class;
                    }
                    return null;
                }
            // Both ViewConfiguration shifts give 0, and a positive uptime reading makes the length
            // 21; the key is 36268 and the offset 880.
            case -1360683101:
                {
                    char keyChar = (char) (36268 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                    int offset = 880 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (name.equals(decodeString(keyChar, offset, 22 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern())) {
                        return TTInteractionAd.AdInteractionListener.class;
                    }
                    return null;
                }
            // MeasureSpec.getMode(0) is 0 and both shifts are 0, so the arguments are key 0,
            // offset 5159 and length 26.
            case -1323162830:
                if (name.equals(decodeString((char) View.MeasureSpec.getMode(0),
                        5159 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 26).intern())) {
                    return TTAdDislike.DislikeInteractionCallback.class;
                }
                return null;
            // A positive uptime reading gives offset 5130; the negative child packed position
            // gives length 16; the key is 37588.
            case -1299821331:
                {
                    char keyChar = (char) (37588 - (ViewConfiguration.getEdgeSlop() >> 16));
                    long uptimeMillis = SystemClock.uptimeMillis();
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (name.equals(decodeString(keyChar, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 5129,
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 17).intern())) {
                        return PAGBannerRequest.class;
                    }
                    return null;
                }
            // A positive zoom-controls timeout gives key 1 - 1, that is 0; the shifted jump-tap
            // timeout gives offset 750 and -1 plus 37 gives length 36.
            case -1258012061:
                {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (name.equals(decodeString((char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1),
                            (ViewConfiguration.getJumpTapTimeout() >> 16) + 750, TextUtils.indexOf("", '0', 0, 0) + 37)
                            .intern())) {
                        return TTFullScreenVideoAd.FullScreenVideoAdInteractionListener.class;
                    }
                    return null;
                }
            // PointF.length(0, 0) is 0, so the key is 47817; group 0 gives offset 2823, and
            // subtracting the -1 child position gives length 72.
            case -1207533646:
                {
                    float length = PointF.length(0.0F, 0.0F);
                    if (name.equals(decodeString((char) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 47817),
                            ExpandableListView.getPackedPositionGroup(0L) + 2823,
                            71 - ExpandableListView.getPackedPositionChild(0L)).intern())) {
                        return TTStandardLandscapeActivity.class;
                    }
                    return null;
                }
            // Color.green(0) is 0, so the offset is 18, and the -1 search gives length 25; the key
            // subtracts getBitsPerPixel(0) from -1. The plain activity package
            // TTFullScreenVideoActivity is the third class of that simple name here.
            case -1198366225:
                if (name.equals(decodeString((char) (-1 - ImageFormat.getBitsPerPixel(0)), 18 - Color.green(0),
                        TextUtils.indexOf("", '0') + 26).intern())) {
                    return com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity.class;
                }
                return null;
            // Color.red(0) and both shifts give 0, so the arguments are key 31235, offset 3529 and
            // length 66.
            case -1179852487:
                if (name.equals(decodeString((char) (31235 - Color.red(0)), 3529 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                        66 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                    return Stub_Standard_Activity_T.class;
                }
                return null;
            // A thread-time reading of 0 or more gives key 1 - 1, that is 0; subtracting the -1
            // search gives offset 660, and a positive realtime reading gives length 71.
            case -1170907271:
                {
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    char keyChar = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1);
                    int offset = 659 - TextUtils.lastIndexOf("", '0', 0);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (name.equals(decodeString(keyChar, offset, 72 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern())) {
                        // From the starting cursorB, next is 36, which is even, so
                        // TTRewardVideoDirectActivity is returned. An odd sum returns
                        // PAGInterstitialAdInteractionListener, which case -1502683615 also
                        // returns.
                        int next = cursorB + 35;
                        bufferIndex = next % 128;
                        if (next % 2 != 0) {
                            return PAGInterstitialAdInteractionListener.class;
                        }
                        return TTRewardVideoDirectActivity.class;
                    }
                    return null;
                }
            // Subtracting -1 gives key 47385; complexToFraction is 0 for offset 2008, and a
            // thread-time reading of 0 or more gives length 68.
            case -1156421119:
                {
                    char keyChar = (char) (47384 - TextUtils.lastIndexOf("", '0'));
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (name.equals(decodeString(keyChar, (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 2008,
                            (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 67).intern())) {
                        return NativeVideoTsView.class;
                    }
                    return null;
                }
            // All three shifted values are 0, so the arguments are key 37180, offset 405 and
            // length 61. The unqualified TTBaseVideoActivity is the imported activity.base class.
            case -1043389578:
                if (name.equals(decodeString((char) (37180 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                        (ViewConfiguration.getScrollBarSize() >> 8) + 405,
                        61 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern())) {
                    return TTBaseVideoActivity.class;
                }
                return null;
            // PointF.length and the minimum volume give 0, so the arguments are key 65157, offset
            // 1944 and length 17.
            case -1031004297:
                {
                    float length = PointF.length(0.0F, 0.0F);
                    float minVolume = AudioTrack.getMinVolume();
                    if (name.equals(decodeString((char) (65157 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1944,
                            (ViewConfiguration.getEdgeSlop() >> 16) + 17).intern())) {
                        return TTAppDownloadInfo.class;
                    }
                    return null;
                }
            // indexOf("", "") returns its start, 0, so the arguments are key 19673, offset 3095
            // and length 21.
            case -1023179768:
                if (name.equals(decodeString((char) (19673 - TextUtils.indexOf("", "")),
                        (ViewConfiguration.getScrollBarSize() >> 8) + 3095,
                        21 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern())) {
                    return GenerateProxyActivity.class;
                }
                return null;
            // normalizeMetaState(0) is 0 and getMirror('0') is 48, so the offset is 859; key 51357
            // and length 21.
            case -1011913335:
                if (name.equals(decodeString((char) (KeyEvent.normalizeMetaState(0) + 51357), AndroidCharacter.getMirror('0') + 811,
                        (ViewConfiguration.getPressedStateDuration() >> 16) + 21).intern())) {
                    return TTAdNative.InteractionAdListener.class;
                }
                return null;
            // complexToFraction gives key 49431 and the priority term gives offset 487; a positive
            // uptime reading gives length 58. Returns the activity package TTRewardVideoActivity.
            case -976477695:
                {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    char keyChar = (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 49431);
                    int offset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 487;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (name.equals(decodeString(keyChar, offset, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 57).intern())) {
                        return TTRewardVideoActivity.class;
                    }
                    return null;
                }
            // The pid term is 0, positive scroll friction gives offset 5228, and the minimum
            // volume of 0 gives length 23; key 51044.
            case -952850133:
                {
                    char keyChar = (char) (51044 - (android.os.Process.myPid() >> 22));
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    float minVolume = AudioTrack.getMinVolume();
                    if (name.equals(decodeString(keyChar, 5229 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 23).intern())) {
                        return BannerExpressBackupView.class;
                    }
                    return null;
                }
            // A positive zoom-controls timeout gives key 0; the -1 mask byte gives offset 201, and
            // combineMeasuredStates(0, 0) gives length 31.
            case -940195592:
                {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (name.equals(decodeString((char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                            (byte) KeyEvent.getModifierMetaStateMask() + 202, View.combineMeasuredStates(0, 0) + 31)
                            .intern())) {
                        return TTFullScreenVideoDirectActivity.class;
                    }
                    return null;
                }
            // resolveOpacity gives key 63168, the shifted edge slop gives offset 5051, and a
            // positive CPU-time reading gives length 23.
            case -937243809:
                {
                    char keyChar = (char) (Drawable.resolveOpacity(0, 0) + 63168);
                    int offset = 5051 - (ViewConfiguration.getEdgeSlop() >> 16);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (name.equals(decodeString(keyChar, offset, 24 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern())) {
                        return PAGBannerAdLoadListener.class;
                    }
                    return null;
                }
            // A positive CPU-time reading gives key 0; PointF.length and Color.red give 0, so
            // offset is 901 and length 25.
            case -937176233:
                {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    float length = PointF.length(0.0F, 0.0F);
                    if (name.equals(decodeString((char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                            (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 901, Color.red(0) + 25).intern())) {
                        return TTAdNative.FullScreenVideoAdListener.class;
                    }
                    return null;
                }
            // Color.blue(0), getOffsetAfter and the shifted touch slop give 0, so the arguments
            // are key 0, offset 4198 and length 65. The unqualified TTDelegateActivity is the
            // imported core.activity.base class.
            case -907411716:
                if (name.equals(decodeString((char) Color.blue(0), TextUtils.getOffsetAfter("", 0) + 4198,
                        65 - (ViewConfiguration.getTouchSlop() >> 8)).intern())) {
                    return TTDelegateActivity.class;
                }
                return null;
            // A positive realtime reading gives key 0; the drawing-cache size is below 2 to the
            // 24th, so offset is 3419, and length is 22.
            case -903152352:
                {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (name.equals(decodeString((char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1),
                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 3419,
                            View.combineMeasuredStates(0, 0) + 22).intern())) {
                        return Stub_Standard_Activity.class;
                    }
                    return null;
                }
            // The maximum volume of 1 gives key 21751; gravity and getSize give 0, so offset is
            // 4868 and length 17.
            case -826443394:
                {
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (name.equals(decodeString((char) (21752 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                            4868 - Gravity.getAbsoluteGravity(0, 0), 17 - View.MeasureSpec.getSize(0)).intern())) {
                        return NativeExpressView.class;
                    }
                    return null;
                }
            // Subtracting the -1 child position gives offset 1000; key 0 and length 58. Second
            // case returning TTLandingPageActivity.
            case -808912197:
                if (name.equals(decodeString((char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                        999 - ExpandableListView.getPackedPositionChild(0L),
                        58 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern())) {
                    return TTLandingPageActivity.class;
                }
                return null;
            // The maximum volume adds 1 for key 45712; offset 5458 and length 49.
            case -792892084:
                {
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (name.equals(decodeString((char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 45711),
                            5458 - (ViewConfiguration.getScrollBarSize() >> 8), TextUtils.indexOf("", "", 0) + 49)
                            .intern())) {
                        return TTAdActivity.class;
                    }
                    return null;
                }
            // The -1 search gives key 7934, the drawing-cache shift gives offset 7, and 48 - 37
            // gives length 11.
            case -780459158:
                if (name.equals(decodeString((char) (TextUtils.indexOf("", '0') + 7935),
                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 7,
                        AndroidCharacter.getMirror('0') - 37).intern())) {
                    return TTAdManager.class;
                }
                return null;
            // The drawing-cache shift gives key 0; axisFromString("") is -1, so offset is 2636;
            // length 63. Second case returning TTStandardActivity.
            case -778612409:
                if (name.equals(decodeString((char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                        2635 - MotionEvent.axisFromString(""), TextUtils.getOffsetBefore("", 0) + 63).intern())) {
                    return TTStandardActivity.class;
                }
                return null;
            // The child packed position is negative, so its sign -1 gives key 0 and, subtracting
            // the -1 search, length 64; offset 4885. Second case returning NativeExpressView.
            case -640236353:
                {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (name.equals(decodeString((char) (-1
                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                            View.resolveSizeAndState(0, 0, 0) + 4885, 63 - TextUtils.indexOf("", '0', 0, 0)).intern())) {
                        return NativeExpressView.class;
                    }
                    return null;
                }
            // Color.green(0) gives key 0, the shifted fling velocity gives offset 2089, and a
            // positive realtime reading gives length 63.
            case -611240996:
                {
                    char keyChar = (char) Color.green(0);
                    int offset = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 2089;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (name.equals(decodeString(keyChar, offset, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 62).intern())) {
                        return SSSurfaceView.class;
                    }
                    return null;
                }
            // The -1 search gives key 0; both shifts are 0, so offset 2495 and length 70. Second
            // case returning the activity.base TTVideoScrollWebPageActivity.
            case -562343315:
                if (name.equals(decodeString((char) (TextUtils.indexOf("", '0', 0) + 1),
                        2495 - (ViewConfiguration.getTapTimeout() >> 16), 70 - (ViewConfiguration.getTouchSlop() >> 8))
                        .intern())) {
                    return TTVideoScrollWebPageActivity.class;
                }
                return null;
            // resolveSize gives key 12125 and the shifted touch slop gives length 17; the offset
            // subtracts getGidForName("") from 4786.
            case -498500791:
                if (name.equals(decodeString((char) (View.resolveSize(0, 0) + 12125), 4786 - android.os.Process.getGidForName(""),
                        (ViewConfiguration.getTouchSlop() >> 8) + 17).intern())) {
                    return BannerExpressView.class;
                }
                return null;
            // getCapsMode with no requested modes is 0, so the arguments are key 0, offset 2076
            // and length 13. Second case returning SSSurfaceView.
            case -488645006:
                if (name.equals(decodeString((char) TextUtils.getCapsMode("", 0, 0), View.combineMeasuredStates(0, 0) + 2076,
                        13 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())) {
                    return SSSurfaceView.class;
                }
                return null;
            // The group packed position of 0 gives key 15884, the negative child packed position
            // gives offset 786, and the thread-id term is 0, so length is 15.
            case -426064593:
                {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (name.equals(decodeString((char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                            + 15884), 785 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                            (android.os.Process.myTid() >> 22) + 15).intern())) {
                        return TTRewardVideoAd.class;
                    }
                    return null;
                }
            // The group of packed position 0 is 0, so the arguments are key 58490, offset 5074 and
            // length 30.
            case -387502687:
                if (name.equals(decodeString((char) (ExpandableListView.getPackedPositionGroup(0L) + 58490),
                        5074 - (android.os.Process.myTid() >> 22), Color.argb(0, 0, 0, 0) + 30).intern())) {
                    return PAGBannerAdInteractionListener.class;
                }
                return null;
            // indexOf("", "", 0, 0) is 0, the priority term is 0 and the -1 search gives length
            // 24; offset 3505. Second case returning Stub_Standard_Activity_T.
            case -346013451:
                if (name.equals(decodeString((char) TextUtils.indexOf("", "", 0, 0),
                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 3505,
                        23 - TextUtils.indexOf("", '0', 0, 0)).intern())) {
                    return Stub_Standard_Activity_T.class;
                }
                return null;
            // A positive CPU-time reading gives offset 3627; key 52271 and length 74.
            case -341836472:
                {
                    char keyChar = (char) (52271 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (name.equals(decodeString(keyChar, 3628 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                            (ViewConfiguration.getScrollBarSize() >> 8) + 74).intern())) {
                        return Stub_Standard_Landscape_Activity.class;
                    }
                    return null;
                }
            // Positive scroll friction gives key 48948, offset 5208 and getDeadChar(0, 0) gives
            // length 20.
            case -338016673:
                {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (name.equals(decodeString((char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 48947),
                            5208 - (ViewConfiguration.getTouchSlop() >> 8), 20 - KeyEvent.getDeadChar(0, 0)).intern())) {
                        return VastBannerBackupView.class;
                    }
                    return null;
                }
            // getOffsetBefore and getTrimmedLength on an empty string are 0, so this name comes
            // from the first seven table chars: key 0, offset 0, length 7.
            case -291162505:
                if (name.equals(decodeString((char) TextUtils.getOffsetBefore("", 0), TextUtils.getTrimmedLength(""),
                        7 - Color.alpha(0)).intern())) {
                    return TTAdSdk.class;
                }
                return null;
            // Positive scroll friction gives offset 4481, key 0 and length 67. Returns the
            // core.activity.base TTMiddlePageActivity.
            case -262365637:
                {
                    char keyChar = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (name.equals(decodeString(keyChar, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 4480,
                            (KeyEvent.getMaxKeyCode() >> 16) + 67).intern())) {
                        return com.bytedance.sdk.openadsdk.core.activity.base.TTMiddlePageActivity.class;
                    }
                    return null;
                }
            // Both touch-slop shifts are 0, so the arguments are key 5584, offset 731 and length
            // 19.
            case -251976957:
                if (name.equals(decodeString((char) ((ViewConfiguration.getTouchSlop() >> 8) + 5584),
                        731 - (ViewConfiguration.getTouchSlop() >> 8),
                        19 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern())) {
                    return TTFullScreenVideoAd.class;
                }
                return null;
            // Group packed position 0 gives length 61; key 0 and offset 3834. Returns the
            // core.activity.base TTBaseVideoActivity.
            case -236799324:
                {
                    char keyChar = (char) Color.green(0);
                    int offset = 3834 - ExpandableListView.getPackedPositionGroup(0L);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (name.equals(decodeString(keyChar, offset,
                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 61).intern())) {
                        return com.bytedance.sdk.openadsdk.core.activity.base.TTBaseVideoActivity.class;
                    }
                    return null;
                }
            // The shifted max key code is 0 and getDeadChar(0, 0) is 0, so the arguments are key
            // 0, offset 3259 and length 66.
            case -216229772:
                if (name.equals(decodeString((char) (KeyEvent.getMaxKeyCode() >> 16), (KeyEvent.getMaxKeyCode() >> 16) + 3259,
                        KeyEvent.getDeadChar(0, 0) + 66).intern())) {
                    return Stub_SingleTask_Activity.class;
                }
                return null;
            // Subtracting the -1 child position gives key 0; offset 5446 and length 12. Second
            // case returning TTAdActivity.
            case -203663630:
                if (name.equals(decodeString((char) (-1 - ExpandableListView.getPackedPositionChild(0L)),
                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 5446,
                        (ViewConfiguration.getLongPressTimeout() >> 16) + 12).intern())) {
                    return TTAdActivity.class;
                }
                return null;
            // The empty-string search and group position are 0, so the arguments are key 586,
            // offset 3701 and length 31.
            case -195402654:
                if (name.equals(decodeString((char) (586 - TextUtils.indexOf("", "", 0)),
                        3701 - ExpandableListView.getPackedPositionGroup(0L), View.getDefaultSize(0, 0) + 31).intern())) {
                    return Stub_Standard_Portrait_Activity.class;
                }
                return null;
            // The negative child packed position gives key -1 - (-1), that is 0, and offset 2312;
            // length 15.
            case -181326934:
                {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (name.equals(decodeString((char) (-1
                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                            (packedPositionForChild1 < 0L ? -1 : packedPositionForChild1 == 0L ? 0 : 1) + 2313,
                            15 - KeyEvent.getDeadChar(0, 0)).intern())) {
                        // TTMultiProvider is returned whatever the sum; bufferIndex becomes
                        // (cursorB + 35) % 128.
                        int next = cursorB + 35;
                        bufferIndex = next % 128;
                        int parity = next % 2;
                        return TTMultiProvider.class;
                    }
                    return null;
                }
            // makeMeasureSpec(0, 0) is 0 and group 0 gives sign 0, so the arguments are key 64541,
            // offset 4804 and length 64. Second case returning BannerExpressView.
            case -128562923:
                {
                    char keyChar = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 64541);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (name.equals(decodeString(keyChar,
                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 4804,
                            64 - TextUtils.getCapsMode("", 0, 0)).intern())) {
                        return BannerExpressView.class;
                    }
                    return null;
                }
            // All shifts are 0, so the arguments are key 32115, offset 1591 and length 31.
            case -66748307:
                if (name.equals(decodeString((char) (32115 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                        1591 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                        31 - (ViewConfiguration.getEdgeSlop() >> 16)).intern())) {
                    // Returned unconditionally; this branch writes cursorB from bufferIndex, the
                    // reverse of the cases above.
                    int next = bufferIndex + 27;
                    cursorB = next % 128;
                    int parity = next % 2;
                    return TTPlayableWebPageDirectActivity.class;
                }
                return null;
            // Color.alpha(0) and the group packed type are 0, so key is 46481 and length 21; the
            // offset adds keyCodeFromString("") to 5261.
            case -47208081:
                if (name.equals(decodeString((char) (46481 - Color.alpha(0)), KeyEvent.keyCodeFromString("") + 5261,
                        ExpandableListView.getPackedPositionType(0L) + 21).intern())) {
                    return BrandBannerController.class;
                }
                return null;
            // The tap-timeout shift gives key 0, offset 3595, and the -1 search gives length 32.
            // Second case returning Stub_Standard_Landscape_Activity.
            case 29745412:
                if (name.equals(decodeString((char) (ViewConfiguration.getTapTimeout() >> 16),
                        3595 - (ViewConfiguration.getJumpTapTimeout() >> 16), TextUtils.lastIndexOf("", '0', 0) + 33)
                        .intern())) {
                    return Stub_Standard_Landscape_Activity.class;
                }
                return null;
            // Color.blue(0) and getDefaultSize give 0, so the arguments are key 10056, offset 5146
            // and length 13.
            case 30265955:
                if (name.equals(decodeString((char) (10056 - Color.blue(0)), View.getDefaultSize(0, 0) + 5146,
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 13).intern())) {
                    return PAGBannerSize.class;
                }
                return null;
            // Subtracting the -1 search gives key 46785, adding it gives offset 1991, and 48 - 31
            // gives length 17.
            case 68374888:
                if (name.equals(decodeString((char) (46784 - TextUtils.indexOf("", '0', 0, 0)),
                        TextUtils.indexOf("", '0', 0, 0) + 1992, AndroidCharacter.getMirror('0') - 31).intern())) {
                    // NativeVideoTsView is also returned by case -1156421119. Here bufferIndex
                    // becomes (cursorB + 39) % 128.
                    int next = cursorB + 39;
                    bufferIndex = next % 128;
                    int parity = next % 2;
                    return NativeVideoTsView.class;
                }
                return null;
            // The negative child packed position plus 1 gives key 0 and the shifted scroll-bar
            // size gives length 13; the offset adds getGidForName("") to 3168.
            case 136876928:
                {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (name.equals(decodeString((char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                            + 1), android.os.Process.getGidForName("") + 3168,
                            (ViewConfiguration.getScrollBarSize() >> 8) + 13).intern())) {
                        return Stub_Activity.class;
                    }
                    return null;
                }
            // A positive zoom-controls timeout gives key 0 and a thread-time reading of 0 or more
            // gives length 29; offset 3895. Returns the core.activity.base
            // TTPlayableWebPageActivity.
            case 137694947:
                {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    char keyChar = (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                    int offset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 3895;
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (name.equals(decodeString(keyChar, offset,
                            30 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)).intern())) {
                        return com.bytedance.sdk.openadsdk.core.activity.base.TTPlayableWebPageActivity.class;
                    }
                    return null;
                }
            // complexToFraction gives key 23052, axisFromString("") of -1 gives offset 43 and
            // length 62. Second case returning the activity package TTFullScreenVideoActivity.
            case 144567765:
                {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (name.equals(decodeString((char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 23052),
                            MotionEvent.axisFromString("") + 44, 62 - View.resolveSizeAndState(0, 0, 0)).intern())) {
                        return com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity.class;
                    }
                    return null;
                }
            // The shifted values and resolveSizeAndState are 0, so the arguments are key 5319,
            // offset 232 and length 75. Second case returning TTFullScreenVideoDirectActivity.
            case 151153869:
                if (name.equals(decodeString((char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 5319),
                        232 - View.resolveSizeAndState(0, 0, 0),
                        75 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern())) {
                    return TTFullScreenVideoDirectActivity.class;
                }
                return null;
            // getSize(0) and getOffsetBefore are 0, so the arguments are key 0, offset 1432 and
            // length 67.
            case 157549360:
                if (name.equals(decodeString((char) View.MeasureSpec.getSize(0),
                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 1432, TextUtils.getOffsetBefore("", 0) + 67)
                        .intern())) {
                    return TTWebPageDirectActivity.class;
                }
                return null;
            // getDeadChar gives key 57986, the negative child packed position gives offset 1147,
            // and the window-slop shift gives length 22. Returns the activity.base
            // TTVideoWebPageActivity.
            case 195705047:
                {
                    char keyChar = (char) (57986 - KeyEvent.getDeadChar(0, 0));
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (name.equals(decodeString(keyChar,
                            1146 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                            (ViewConfiguration.getWindowTouchSlop() >> 8) + 22).intern())) {
                        return TTVideoWebPageActivity.class;
                    }
                    return null;
                }
            // Color.blue(0), the thread-id term and getSize give 0, so the arguments are key 0,
            // offset 5390 and length 56.
            case 207727747:
                if (name.equals(decodeString((char) Color.blue(0), 5390 - (android.os.Process.myTid() >> 22),
                        View.MeasureSpec.getSize(0) + 56).intern())) {
                    return TTAppOpenAdActivity.class;
                }
                return null;
            // The fading-edge shift gives key 0 and normalizeMetaState gives length 73; the offset
            // adds getBitsPerPixel(0) to 3733. Second case returning
            // Stub_Standard_Portrait_Activity.
            case 208252830:
                if (name.equals(decodeString((char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                        ImageFormat.getBitsPerPixel(0) + 3733, KeyEvent.normalizeMetaState(0) + 73).intern())) {
                    return Stub_Standard_Portrait_Activity.class;
                }
                return null;
            // The pid term and complexToFraction are 0, so the arguments are key 32232, offset
            // 1697 and length 18. Returns the plain activity package TTDelegateActivity.
            case 230436436:
                {
                    char keyChar = (char) (32232 - Color.alpha(0));
                    int offset = (android.os.Process.myPid() >> 22) + 1697;
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (name.equals(decodeString(keyChar, offset, (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 18)
                            .intern())) {
                        return com.bytedance.sdk.openadsdk.activity.TTDelegateActivity.class;
                    }
                    return null;
                }
            // All three shifts are 0, so the arguments are key 38073, offset 4663 and length 13.
            case 234018573:
                if (name.equals(decodeString((char) (38073 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                        4663 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 13).intern())) {
                    return PAGAdListener.class;
                }
                return null;
            // The drawing-cache shift gives offset 3180 and the -1 search gives length 55; key 0.
            // Second case returning Stub_Activity.
            case 251491772:
                if (name.equals(decodeString((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 3180,
                        TextUtils.lastIndexOf("", '0', 0, 0) + 56).intern())) {
                    return Stub_Activity.class;
                }
                return null;
            // indexOf("", "", 0, 0) is 0 and gravity is 0, so the arguments are key 9640, offset
            // 2152 and length 11; the result is the platform SurfaceView.
            case 265037010:
                if (name.equals(decodeString((char) (9640 - TextUtils.indexOf("", "", 0, 0)),
                        Gravity.getAbsoluteGravity(0, 0) + 2152, 11 - (ViewConfiguration.getScrollDefaultDelay() >> 16))
                        .intern())) {
                    return SurfaceView.class;
                }
                return null;
            // The touch-slop shift and Color.green(0) give 0, so the arguments are key 0, offset
            // 5104 and length 26.
            case 334194850:
                if (name.equals(decodeString((char) (ViewConfiguration.getTouchSlop() >> 8), 5104 - Color.green(0),
                        26 - KeyEvent.getDeadChar(0, 0)).intern())) {
                    return PAGBannerAdWrapperListener.class;
                }
                return null;
            // getCapsMode and getMode give 0, so key is 55567 and length 47; the offset subtracts
            // keyCodeFromString("") from 5324.
            case 361648460:
                if (name.equals(decodeString((char) (55567 - TextUtils.getCapsMode("", 0, 0)),
                        5324 - KeyEvent.keyCodeFromString(""), View.MeasureSpec.getMode(0) + 47).intern())) {
                    return AdActivity.class;
                }
                return null;
            // The thread-id term gives key 3094, a thread-time reading of 0 or more gives offset
            // 3116, and length is 51. Second case returning GenerateProxyActivity.
            case 367566052:
                {
                    char keyChar = (char) (3094 - (android.os.Process.myTid() >> 22));
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (name.equals(decodeString(keyChar,
                            3117 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                            TextUtils.getOffsetBefore("", 0) + 51).intern())) {
                        return GenerateProxyActivity.class;
                    }
                    return null;
                }
            // All shifts give 0, so the arguments are key 4730, offset 5371 and length 19. Second
            // case returning TTAppOpenAdActivity.
            case 425573405:
                if (name.equals(decodeString((char) (4730 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                        5371 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                        19 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern())) {
                    return TTAppOpenAdActivity.class;
                }
                return null;
            // getTrimmedLength("") is 0 and subtracting the -1 search gives length 26; key 48840,
            // offset 2998.
            case 445071175:
                if (name.equals(decodeString((char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 48840),
                        2998 - TextUtils.getTrimmedLength(""), 25 - TextUtils.lastIndexOf("", '0', 0, 0)).intern())) {
                    return TTStandardPortraitActivity.class;
                }
                return null;
            // complexToFloat(0) gives key 0; offset 382 and length 23. Second case returning the
            // activity.base TTBaseVideoActivity.
            case 449069354:
                {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if (name.equals(decodeString((char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            (ViewConfiguration.getEdgeSlop() >> 16) + 382,
                            (ViewConfiguration.getLongPressTimeout() >> 16) + 23).intern())) {
                        return TTBaseVideoActivity.class;
                    }
                    return null;
                }
            // A positive uptime reading gives key 19981; offset 3811 and length 23. Second case
            // returning the core.activity.base TTBaseVideoActivity.
            case 449112568:
                {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (name.equals(decodeString((char) (19982 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 3811,
                            (ViewConfiguration.getScrollBarSize() >> 8) + 23).intern())) {
                        return com.bytedance.sdk.openadsdk.core.activity.base.TTBaseVideoActivity.class;
                    }
                    return null;
                }
            // complexToFraction gives key 51996, the -1 search gives offset 4288, and -16777216 +
            // 16777284 gives length 68. Shares its class with case -1894919846.
            case 462373235:
                {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (name.equals(decodeString((char) (51996 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                            TextUtils.lastIndexOf("", '0') + 4289, Color.rgb(0, 0, 0) + 16777284).intern())) {
                        return com.bytedance.sdk.openadsdk.core.activity.base.TTRewardVideoActivity.class;
                    }
                    return null;
                }
            // The -1 search gives offset 1084 and Color.argb gives length 63; the key subtracts
            // getGidForName("") from -1.
            case 568504692:
                if (name.equals(decodeString((char) (-1 - android.os.Process.getGidForName("")),
                        TextUtils.lastIndexOf("", '0') + 1085, 63 - Color.argb(0, 0, 0, 0)).intern())) {
                    return TTVideoLandingPageActivity.class;
                }
                return null;
            // The -1 search gives key 10784, the negative child packed position gives offset 3235,
            // and -16777192 minus -16777216 gives length 24. Second case returning
            // Stub_SingleTask_Activity.
            case 617609264:
                {
                    char keyChar = (char) (TextUtils.lastIndexOf("", '0') + 10785);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (name.equals(decodeString(keyChar,
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 3236,
                            -16777192 - Color.rgb(0, 0, 0)).intern())) {
                        return Stub_SingleTask_Activity.class;
                    }
                    return null;
                }
            // resolveSize gives key 0, the fade shift gives offset 4457, and complexToFloat gives
            // length 24. Second case returning the core.activity.base TTMiddlePageActivity.
            case 714373586:
                {
                    char keyChar = (char) View.resolveSize(0, 0);
                    int offset = 4457 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if (name.equals(decodeString(keyChar, offset, 24 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1))
                            .intern())) {
                        return com.bytedance.sdk.openadsdk.core.activity.base.TTMiddlePageActivity.class;
                    }
                    return null;
                }
            // -16777216 minus Color.rgb(0, 0, 0) is 0, so the key is 0; a positive zoom timeout
            // gives length 32; the offset adds getBitsPerPixel(0) to 4549.
            case 754578761:
                {
                    char keyChar = (char) (-16777216 - Color.rgb(0, 0, 0));
                    int offset = ImageFormat.getBitsPerPixel(0) + 4549;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (name.equals(decodeString(keyChar, offset, 33 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))
                            .intern())) {
                        return com.bytedance.sdk.openadsdk.core.activity.base.TTVideoScrollWebPageActivity.class;
                    }
                    return null;
                }
            // Color.argb, getSize and Color.green give 0, so the arguments are key 7818, offset
            // 633 and length 27. Second case returning TTRewardVideoDirectActivity.
            case 800555300:
                if (name.equals(decodeString((char) (Color.argb(0, 0, 0, 0) + 7818), View.MeasureSpec.getSize(0) + 633,
                        Color.green(0) + 27).intern())) {
                    return TTRewardVideoDirectActivity.class;
                }
                return null;
            // The thread-id term gives key 0, the minimum volume gives offset 1852, and the
            // double-tap shift gives length 24.
            case 812379549:
                {
                    char keyChar = (char) (android.os.Process.myTid() >> 22);
                    float minVolume = AudioTrack.getMinVolume();
                    if (name.equals(decodeString(keyChar, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1852,
                            24 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern())) {
                        // From the starting bufferIndex of 0, next is 113, which is odd. That
                        // returns TTDelegateDirectActivity and sets cursorB to 113. An even sum
                        // returns the activity-package TTRewardVideoActivity.
                        int next = bufferIndex + 113;
                        cursorB = next % 128;
                        if (next % 2 == 0) {
                            return TTRewardVideoActivity.class;
                        }
                        return TTDelegateDirectActivity.class;
                    }
                    return null;
                }
            // The edge-slop shift and pid term give 0, and subtracting the -1 search gives length
            // 68; key 45114, offset 1876. Second case returning TTDelegateDirectActivity.
            case 814331752:
                if (name.equals(decodeString((char) ((ViewConfiguration.getEdgeSlop() >> 16) + 45114),
                        1876 - (android.os.Process.myPid() >> 22), 67 - TextUtils.lastIndexOf("", '0', 0)).intern())) {
                    return TTDelegateDirectActivity.class;
                }
                return null;
            // The max-key-code shift gives key 6735, positive scroll friction gives offset 3325,
            // and length is 26. Second case returning Stub_SingleTask_Activity_T.
            case 817018885:
                {
                    char keyChar = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 6735);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (name.equals(decodeString(keyChar, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 3324,
                            26 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern())) {
                        return Stub_SingleTask_Activity_T.class;
                    }
                    return null;
                }
            // The shifts give key 0 and offset 2574; the length adds keyCodeFromString("") to 44.
            case 865259444:
                if (name.equals(decodeString((char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 2574,
                        KeyEvent.keyCodeFromString("") + 44).intern())) {
                    return SSWebView.class;
                }
                return null;
            // Subtracting the -1 search gives key 9021; offset 5298 and length 16.
            case 880412762:
                if (name.equals(decodeString((char) (9020 - TextUtils.indexOf("", '0', 0, 0)),
                        5298 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                        16 - (ViewConfiguration.getScrollBarSize() >> 8)).intern())) {
                    return PAGClientBidding.class;
                }
                return null;
            // resolveSizeAndState and makeMeasureSpec give 0, and a positive uptime reading gives
            // length 12; key 0, offset 2373.
            case 884492167:
                {
                    char keyChar = (char) View.resolveSizeAndState(0, 0, 0);
                    int offset = 2373 - View.MeasureSpec.makeMeasureSpec(0, 0);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (name.equals(decodeString(keyChar, offset, 13 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern())) {
                        return TTAdConstant.class;
                    }
                    return null;
                }
            // Color.argb and getOffsetAfter give key 0 and offset 4971; the length subtracts
            // getBitsPerPixel(0) from 68.
            case 900498768:
                if (name.equals(decodeString((char) Color.argb(0, 0, 0, 0), 4971 - TextUtils.getOffsetAfter("", 0),
                        68 - ImageFormat.getBitsPerPixel(0)).intern())) {
                    return BannerExpressVideoView.class;
                }
                return null;
            // complexToFloat gives key 838, makeMeasureSpec gives offset 4949, and subtracting the
            // -1 child position gives length 22. Second case returning BannerExpressVideoView.
            case 916755356:
                {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if (name.equals(decodeString((char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 838),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 4949,
                            21 - ExpandableListView.getPackedPositionChild(0L)).intern())) {
                        return BannerExpressVideoView.class;
                    }
                    return null;
                }
            // complexToFloat gives key 6483, indexOf("", "", 0) gives offset 2796, and the
            // priority term gives length 27.
            case 982603533:
                {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if (name.equals(decodeString((char) (6483 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)),
                            TextUtils.indexOf("", "", 0) + 2796,
                            (android.os.Process.getThreadPriority(0) + 20 >> 6) + 27).intern())) {
                        // From the starting bufferIndex, next is 59, which is odd. That returns
                        // TTStandardLandscapeActivity and sets cursorB to 59. Even sums return
                        // TTStandardPortraitActivity.
                        int next = bufferIndex + 59;
                        cursorB = next % 128;
                        if (next % 2 == 0) {
                            return TTStandardPortraitActivity.class;
                        }
                        return TTStandardLandscapeActivity.class;
                    }
                    return null;
                }
            // getTrimmedLength, normalizeMetaState and getSize give 0, so the arguments are key
            // 25534, offset 2699 and length 26. Second case returning TTStandardDelegateActivity.
            case 985782065:
                if (name.equals(decodeString((char) (TextUtils.getTrimmedLength("") + 25534), 2699 - KeyEvent.normalizeMetaState(0),
                        View.MeasureSpec.getSize(0) + 26).intern())) {
                    return TTStandardDelegateActivity.class;
                }
                return null;
            // The key-repeat shift gives offset 1622 and a positive zoom timeout gives length 75;
            // key 43313. Second case returning TTPlayableWebPageDirectActivity.
            case 1024601154:
                {
                    char keyChar = (char) (43313 - TextUtils.indexOf("", ""));
                    int offset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1622;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (name.equals(decodeString(keyChar, offset, 76 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))
                            .intern())) {
                        return TTPlayableWebPageDirectActivity.class;
                    }
                    return null;
                }
            // Color.green, the shift and resolveSize give 0, so the arguments are key 0, offset
            // 4580 and length 75. Second case returning the core.activity.base
            // TTVideoScrollWebPageActivity.
            case 1057178930:
                if (name.equals(decodeString((char) Color.green(0), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 4580,
                        75 - View.resolveSize(0, 0)).intern())) {
                    return com.bytedance.sdk.openadsdk.core.activity.base.TTVideoScrollWebPageActivity.class;
                }
                return null;
            // A positive CPU-time reading gives key 47886 and a positive uptime reading gives
            // length 10; offset 5251.
            case 1059475367:
                {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    char keyChar = (char) (47887 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                    int offset = (ViewConfiguration.getTouchSlop() >> 8) + 5251;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (name.equals(decodeString(keyChar, offset, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 9).intern())) {
                        return BackupView.class;
                    }
                    return null;
                }
            // Color.rgb(0, 0, 0) is -16777216, so the key is 37840; a positive realtime reading
            // gives offset 5040, and length is 11.
            case 1112878853:
                {
                    char keyChar = (char) (Color.rgb(0, 0, 0) + 16815056);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (name.equals(decodeString(keyChar, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 5039,
                            11 - KeyEvent.normalizeMetaState(0)).intern())) {
                        return PAGBannerAd.class;
                    }
                    return null;
                }
            // The -1 search gives key 65499 and normalizeMetaState gives offset 4655 and length 8.
            case 1127063046:
                if (name.equals(decodeString((char) (TextUtils.indexOf("", '0', 0, 0) + 65500),
                        KeyEvent.normalizeMetaState(0) + 4655, KeyEvent.normalizeMetaState(0) + 8).intern())) {
                    return PangleAd.class;
                }
                return null;
            // Subtracting the -1 search gives key 0, a positive realtime reading gives offset
            // 3996, and length is 26. Returns the core.activity.base TTVideoWebPageActivity.
            case 1204033814:
                {
                    char keyChar = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (name.equals(decodeString(keyChar, 3997 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                            View.resolveSize(0, 0) + 26).intern())) {
                        return com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity.class;
                    }
                    return null;
                }
            // A positive global-action timeout gives key 0, the negative child packed position
            // gives offset 3441, and length is 64. Second case returning Stub_Standard_Activity.
            case 1223351908:
                {
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (name.equals(decodeString((char) (1
                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                            3440 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                            (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 64).intern())) {
                        return Stub_Standard_Activity.class;
                    }
                    return null;
                }
            // The jump-tap shift gives key 60502, the -1 search gives offset 801, and the minimum
            // volume gives length 27.
            case 1257823156:
                {
                    char keyChar = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 60502);
                    int offset = TextUtils.indexOf("", '0', 0) + 802;
                    float minVolume = AudioTrack.getMinVolume();
                    if (name.equals(decodeString(keyChar, offset, 27 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern())) {
                        return TTRewardVideoAd.RewardAdInteractionListener.class;
                    }
                    return null;
                }
            // The thread-id term gives key 0; offset 1169 and length 64. Second case returning the
            // activity.base TTVideoWebPageActivity.
            case 1318898426:
                if (name.equals(decodeString((char) (android.os.Process.myTid() >> 22),
                        1169 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        64 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
                    return TTVideoWebPageActivity.class;
                }
                return null;
            // getDeadChar gives key 55188, the -1 search gives offset 1981, and the negative child
            // packed position gives length 10.
            case 1364034533:
                {
                    char keyChar = (char) (55188 - KeyEvent.getDeadChar(0, 0));
                    int offset = TextUtils.indexOf("", '0', 0, 0) + 1982;
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (name.equals(decodeString(keyChar, offset,
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 11).intern())) {
                        return TTAdConfig.class;
                    }
                    return null;
                }
            // The max-key-code shift is 0 in both uses, so the arguments are key 27241, offset 947
            // and length 16.
            case 1387141086:
                if (name.equals(decodeString((char) (27241 - TextUtils.getCapsMode("", 0, 0)),
                        947 - (KeyEvent.getMaxKeyCode() >> 16), 16 - (KeyEvent.getMaxKeyCode() >> 16)).intern())) {
                    return TTAdNative.SplashAdListener.class;
                }
                return null;
            // All three shifts give 0, so the arguments are key 0, offset 2163 and length 61.
            // Second case returning the platform SurfaceView.
            case 1489489084:
                if (name.equals(decodeString((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                        (ViewConfiguration.getTapTimeout() >> 16) + 2163,
                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 61).intern())) {
                    return SurfaceView.class;
                }
                return null;
            // The touch-slop and scroll-bar shifts give 0, and a positive realtime reading gives
            // length 72; key 44789, offset 1261. Second case returning
            // TTVideoWebPageDirectActivity.
            case 1496888875:
                {
                    char keyChar = (char) ((ViewConfiguration.getTouchSlop() >> 8) + 44789);
                    int offset = 1261 - (ViewConfiguration.getScrollBarSize() >> 8);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (name.equals(decodeString(keyChar, offset, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 71).intern())) {
                        return TTVideoWebPageDirectActivity.class;
                    }
                    return null;
                }
            // Color.blue gives key 36883 and the negative child packed position gives offset 963;
            // the length subtracts keyCodeFromString("") from 16.
            case 1505622627:
                {
                    char keyChar = (char) (Color.blue(0) + 36883);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (name.equals(decodeString(keyChar,
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 964,
                            16 - KeyEvent.keyCodeFromString("")).intern())) {
                        // The return does not depend on the sum; cursorB becomes (bufferIndex +
                        // 95) % 128.
                        int next = bufferIndex + 95;
                        cursorB = next % 128;
                        int parity = next % 2;
                        return TTAdNative.BannerAdListener.class;
                    }
                    return null;
                }
            // The tap-timeout shift gives offset 1409 and Color.blue gives length 23; the key adds
            // getGidForName("") to 12720. Second case returning TTWebPageDirectActivity.
            case 1542959707:
                if (name.equals(decodeString((char) (android.os.Process.getGidForName("") + 12720),
                        1409 - (ViewConfiguration.getTapTimeout() >> 16), 23 - Color.blue(0)).intern())) {
                    return TTWebPageDirectActivity.class;
                }
                return null;
            // A positive zoom timeout gives key 16962; combineMeasuredStates gives offset 1770,
            // and axisFromString("") of -1 gives length 22.
            case 1555324741:
                {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (name.equals(decodeString((char) (16963 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                            1770 - View.combineMeasuredStates(0, 0), MotionEvent.axisFromString("") + 23).intern())) {
                        return com.bytedance.sdk.openadsdk.activity.base.TTDelegateActivity.class;
                    }
                    return null;
                }
            // The -1 search gives key 0, group 0 gives offset 4176, and the shift gives length 22.
            // Second case returning the core.activity.base TTDelegateActivity.
            case 1555367955:
                {
                    char keyChar = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (name.equals(decodeString(keyChar,
                            4176 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                            (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 22).intern())) {
                        return TTDelegateActivity.class;
                    }
                    return null;
                }
            // axisFromString("") of -1 gives key 48622 and gravity gives length 10; the offset
            // adds keyCodeFromString("") to 1961.
            case 1596007306:
                if (name.equals(decodeString((char) (MotionEvent.axisFromString("") + 48623), KeyEvent.keyCodeFromString("") + 1961,
                        Gravity.getAbsoluteGravity(0, 0) + 10).intern())) {
                    return TTSplashAd.class;
                }
                return null;
            // A thread-time reading of 0 or more gives key 4989, the shift gives offset 2224, and
            // the -1 search gives length 19. Second case returning SSRenderTextureView.
            case 1607560298:
                {
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (name.equals(decodeString((char) ((currentThreadTimeMillis < -1L ? -1
                            : currentThreadTimeMillis == -1L ? 0 : 1) + 4988),
                            2224 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                            TextUtils.lastIndexOf("", '0') + 20).intern())) {
                        return SSRenderTextureView.class;
                    }
                    return null;
                }
            // PointF.length gives key 10509; offset 1715 and length 55. Second case returning the
            // plain activity package TTDelegateActivity.
            case 1608882478:
                {
                    float length = PointF.length(0.0F, 0.0F);
                    if (name.equals(decodeString((char) (10509 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                            1715 - View.resolveSizeAndState(0, 0, 0),
                            (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 55).intern())) {
                        return com.bytedance.sdk.openadsdk.activity.TTDelegateActivity.class;
                    }
                    return null;
                }
            // Group 0 gives key 40736 and the long-press shift gives length 16; the offset adds
            // keyCodeFromString("") to 5282.
            case 1648509008:
                {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (name.equals(decodeString((char) (40736
                            - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                            KeyEvent.keyCodeFromString("") + 5282, (ViewConfiguration.getLongPressTimeout() >> 16) + 16)
                            .intern())) {
                        return ExpressVideoView.class;
                    }
                    return null;
                }
            // The shifts and group position give 0, so the arguments are key 0, offset 1792 and
            // length 60. Second case returning the activity.base TTDelegateActivity.
            case 1656441335:
                if (name.equals(decodeString((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                        1792 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                        ExpandableListView.getPackedPositionGroup(0L) + 60).intern())) {
                    return com.bytedance.sdk.openadsdk.activity.base.TTDelegateActivity.class;
                }
                return null;
            // axisFromString("") of -1 gives key 36905, the -1 child position gives offset 834,
            // and complexToFraction gives length 10.
            case 1666207930:
                {
                    char keyChar = (char) (MotionEvent.axisFromString("") + 36906);
                    int offset = 833 - ExpandableListView.getPackedPositionChild(0L);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (name.equals(decodeString(keyChar, offset, 10 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1))
                            .intern())) {
                        return TTAdNative.class;
                    }
                    return null;
                }
            // The thread-id term gives key 0, makeMeasureSpec gives offset 1971, and
            // complexToFloat gives length 10.
            case 1674205967:
                {
                    char keyChar = (char) (android.os.Process.myTid() >> 22);
                    int offset = 1971 - View.MeasureSpec.makeMeasureSpec(0, 0);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if (name.equals(decodeString(keyChar, offset, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 10)
                            .intern())) {
                        return TTBannerAd.class;
                    }
                    return null;
                }
            // The fling shift and priority term give 0, so the arguments are key 0, offset 4091
            // and length 21. Returns the core.activity.base TTWebPageActivity.
            case 1699144785:
                if (name.equals(decodeString((char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                        4091 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                        (ViewConfiguration.getLongPressTimeout() >> 16) + 21).intern())) {
                    return com.bytedance.sdk.openadsdk.core.activity.base.TTWebPageActivity.class;
                }
                return null;
            // complexToFraction gives key 0 and the negative child packed position gives length
            // 69; the offset adds getBitsPerPixel(0) to 4023. Second case returning the
            // core.activity.base TTVideoWebPageActivity.
            case 1705997695:
                {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    char keyChar = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                    int offset = ImageFormat.getBitsPerPixel(0) + 4023;
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (name.equals(decodeString(keyChar, offset,
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 70).intern())) {
                        return com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity.class;
                    }
                    return null;
                }
            // resolveOpacity and getTrimmedLength give key 0 and offset 926, and
            // axisFromString("") of -1 gives length 21.
            case 1720043907:
                if (name.equals(decodeString((char) Drawable.resolveOpacity(0, 0), 926 - TextUtils.getTrimmedLength(""),
                        20 - MotionEvent.axisFromString("")).intern())) {
                    return TTAdNative.RewardVideoAdListener.class;
                }
                return null;
            // indexOf("", "") gives key 0 and the shift gives length 15; the offset subtracts
            // keyCodeFromString("") from 844.
            case 1725157173:
                if (name.equals(decodeString((char) TextUtils.indexOf("", ""), 844 - KeyEvent.keyCodeFromString(""),
                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 15).intern())) {
                    return TTInteractionAd.class;
                }
                return null;
            // complexToFloat and complexToFraction give key 0 and offset 1524, and the -1 search
            // gives length 67.
            case 1739338785:
                {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (name.equals(decodeString((char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 1524,
                            TextUtils.indexOf("", '0', 0, 0) + 68).intern())) {
                        // TTPlayableWebPageActivity is returned whatever the sum; cursorB becomes
                        // (bufferIndex + 67) % 128.
                        int next = bufferIndex + 67;
                        cursorB = next % 128;
                        int parity = next % 2;
                        return TTPlayableWebPageActivity.class;
                    }
                    return null;
                }
            // Subtracting the -1 child position gives key 0; offset 326, and the length adds
            // getGidForName("") to 57.
            case 1777253151:
                if (name.equals(decodeString((char) (-1 - ExpandableListView.getPackedPositionChild(0L)),
                        326 - View.resolveSize(0, 0), android.os.Process.getGidForName("") + 57).intern())) {
                    // A match breaks out of the switch instead of returning, so it reaches the
                    // return after the switch.
                    break;
                }
                return null;
            // getTrimmedLength gives key 54404, the -1 child position gives offset 2565, and
            // length is 9. Second case returning SSWebView.
            case 1817629081:
                if (name.equals(decodeString((char) (54404 - TextUtils.getTrimmedLength("")),
                        ExpandableListView.getPackedPositionChild(0L) + 2566, TextUtils.indexOf("", "", 0, 0) + 9)
                        .intern())) {
                    return SSWebView.class;
                }
                return null;
            // The negative child packed position gives key 23413; offset 1350 and length 59.
            // Second case returning the activity.base TTWebPageActivity.
            case 1818181007:
                {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (name.equals(decodeString((char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                            + 23414), 1350 - (KeyEvent.getMaxKeyCode() >> 16), 59 - Color.alpha(0)).intern())) {
                        return TTWebPageActivity.class;
                    }
                    return null;
                }
            // indexOf("", "", 0) gives key 0, the shift gives offset 3924, and -16777216 +
            // 16777288 gives length 72. Second case returning the core.activity.base
            // TTPlayableWebPageActivity.
            case 1826471804:
                if (name.equals(decodeString((char) TextUtils.indexOf("", "", 0),
                        3924 - (ViewConfiguration.getPressedStateDuration() >> 16), Color.rgb(0, 0, 0) + 16777288)
                        .intern())) {
                    return com.bytedance.sdk.openadsdk.core.activity.base.TTPlayableWebPageActivity.class;
                }
                return null;
            // Color.red, the shift and PointF.length give 0, so the arguments are key 0, offset
            // 2345 and length 28.
            case 1845366671:
                {
                    char keyChar = (char) Color.red(0);
                    int offset = 2345 - (ViewConfiguration.getEdgeSlop() >> 16);
                    float length = PointF.length(0.0F, 0.0F);
                    if (name.equals(decodeString(keyChar, offset, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 28).intern())) {
                        return AdWebViewDownloadManagerImpl.class;
                    }
                    return null;
                }
            // getCapsMode and both shifts give 0, so the arguments are key 0, offset 4112 and
            // length 64. Second case returning the core.activity.base TTWebPageActivity.
            case 1874023402:
                if (name.equals(decodeString((char) TextUtils.getCapsMode("", 0, 0),
                        4112 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                        64 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                    return com.bytedance.sdk.openadsdk.core.activity.base.TTWebPageActivity.class;
                }
                return null;
            // The -1 mask byte gives offset 1058 and a positive uptime reading gives length 26;
            // key 0. Second case returning TTVideoLandingPageActivity.
            case 1887223962:
                {
                    char keyChar = (char) TextUtils.getOffsetBefore("", 0);
                    int offset = 1057 - (byte) KeyEvent.getModifierMetaStateMask();
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (name.equals(decodeString(keyChar, offset, 27 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern())) {
                        return TTVideoLandingPageActivity.class;
                    }
                    return null;
                }
            // getSize gives key 0, a positive uptime reading gives offset 3024, and
            // makeMeasureSpec gives length 71. Second case returning TTStandardPortraitActivity.
            case 1898442242:
                {
                    char keyChar = (char) View.MeasureSpec.getSize(0);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (name.equals(decodeString(keyChar, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 3023,
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 71).intern())) {
                        return TTStandardPortraitActivity.class;
                    }
                    return null;
                }
            // The maximum volume of 1 gives key 0; resolveSize and indexOf give offset 4742 and
            // length 32.
            case 1929043839:
                {
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (name.equals(decodeString((char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                            View.resolveSize(0, 0) + 4742, 32 - TextUtils.indexOf("", "", 0)).intern())) {
                        return PAGRewardedAdInteractionListener.class;
                    }
                    return null;
                }
            // Subtracting the -1 search gives key 0; -16777216 + 16778044 gives offset 828, and
            // group 0 gives length 6.
            case 1955826913:
                if (name.equals(decodeString((char) (-1 - TextUtils.lastIndexOf("", '0', 0)), Color.rgb(0, 0, 0) + 16778044,
                        ExpandableListView.getPackedPositionGroup(0L) + 6).intern())) {
                    return AdSlot.class;
                }
                return null;
            // getOffsetAfter and the shifts give 0, so the arguments are key 47136, offset 307 and
            // length 19.
            case 1995098809:
                if (name.equals(decodeString((char) (47136 - TextUtils.getOffsetAfter("", 0)),
                        (ViewConfiguration.getEdgeSlop() >> 16) + 307,
                        (ViewConfiguration.getFadingEdgeLength() >> 16) + 19).intern())) {
                    // Like case 1777253151, a match leaves the switch and reaches the return after
                    // it.
                    break;
                }
                return null;
            // The drawing-cache shift gives key 45515, a positive global-action timeout gives
            // offset 4676, and length is 17.
            case 2047757957:
                {
                    char keyChar = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 45515);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    if (name.equals(decodeString(keyChar,
                            (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 4675,
                            TextUtils.getTrimmedLength("") + 17).intern())) {
                        return PAGInterstitialAd.class;
                    }
                    return null;
                }
            // Color.red and indexOf("", "") give key 0 and offset 134, and subtracting the -1
            // search gives length 67. Second case returning the activity.base
            // TTFullScreenVideoActivity.
            case 2060351724:
                if (name.equals(decodeString((char) Color.red(0), TextUtils.indexOf("", "") + 134,
                        66 - TextUtils.indexOf("", '0', 0, 0)).intern())) {
                    return com.bytedance.sdk.openadsdk.activity.base.TTFullScreenVideoActivity.class;
                }
                return null;
            default:
                return null;
        }
        // Reached only through the two cases that break, 1777253151 and 1995098809; it is the
        // activity package TTBaseVideoActivity, not the activity.base one imported above.
        return com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity.class;
    }

    // Maps lookup keys to handlers that call into the Pangle SDK.
    @Override
    final Map<String, BridgeBase.Handler> buildHandlers() {
        int zero = 2 % 2;
        // Each key below comes from its own table range, and the ranges sit back to back from slot
        // 5507 to slot 5670: 16, 15, 22, 17, 15, 13, 24, 29 and 13 chars long.
        Map<String, BridgeBase.Handler> handlers = new HashMap<>();
        ActivityClassResolver self = this;
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // complexToFraction gives key 0, and both shifts give 0, so this key is chars 5507 to
        // 5522.
        handlers.put(decodeString((char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 5507, (ViewConfiguration.getTouchSlop() >> 8) + 16)
                .intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // The handler reads only the first list entry and casts it; the callback is not
                // used and the value is returned directly. The counters move when the handler
                // runs, not when it is registered.
                return getAppId((TTAdConfig) args.get(0));
            }
        });
        // getDefaultSize gives key 0, the -1 search gives offset 5523, and group 0 gives length
        // 15, starting where the previous key ends.
        handlers.put(decodeString((char) View.getDefaultSize(0, 0), TextUtils.indexOf("", '0', 0) + 5524,
                ExpandableListView.getPackedPositionGroup(0L) + 15).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                return getConfigData((TTAdConfig) args.get(0));
            }
        });
        char seedChar = (char) (ExpandableListView.getPackedPositionGroup(0L) + 29760);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // With a positive realtime reading the offset is 5538, right after the previous 15 chars;
        // key 29760 and length 22.
        handlers.put(decodeString(seedChar, 5539 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                22 - TextUtils.getOffsetBefore("", 0)).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Ignores its arguments and returns the id from getInsertAdImgId.
                return getInsertAdImgId();
            }
        });
        long laterElapsedRealtime = SystemClock.elapsedRealtime();
        // A positive realtime reading gives key 1 - 1, that is 0; Color.red gives offset 5560 and
        // the shift gives length 17.
        handlers.put(decodeString((char) ((laterElapsedRealtime < 0L ? -1 : laterElapsedRealtime == 0L ? 0 : 1) - 1),
                Color.red(0) + 5560, 17 - (ViewConfiguration.getTapTimeout() >> 16)).intern(),
                new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // A missing first entry throws IndexOutOfBoundsException and an entry of another
                // type throws ClassCastException before the SDK is called.
                return getMediaExtras((PangleAd) args.get(0));
            }
        });
        // The shifts and group position give key 0, offset 5577 and length 15.
        handlers.put(decodeString((char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                5577 - ExpandableListView.getPackedPositionGroup(0L),
                15 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                return getRewardAmount((PAGRewardItem) args.get(0));
            }
        });
        // The modifier mask's low byte casts to -1, so the offset is 5592; the packed type and
        // caps mode give key 0 and length 13.
        handlers.put(decodeString((char) ExpandableListView.getPackedPositionType(0L),
                5591 - (byte) KeyEvent.getModifierMetaStateMask(), 13 - TextUtils.getCapsMode("", 0, 0)).intern(),
                new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                return getRewardName((PAGRewardItem) args.get(0));
            }
        });
        // The pid term gives offset 5605, and axisFromString("") of -1 gives length 24; key 0.
        handlers.put(decodeString((char) Color.argb(0, 0, 0, 0), 5605 - (android.os.Process.myPid() >> 22),
                MotionEvent.axisFromString("") + 25).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Needs at least two entries, the ad first and the listener second, and returns
                // null once the listener is set.
                setAdInteractionListener((PAGBannerAd) args.get(0), (PAGBannerAdInteractionListener) args.get(1));
                return null;
            }
        });
        // resolveOpacity and combineMeasuredStates give key 0 and offset 5629, and indexOf gives
        // length 29.
        handlers.put(decodeString((char) Drawable.resolveOpacity(0, 0), View.combineMeasuredStates(0, 0) + 5629,
                29 - TextUtils.indexOf("", "", 0, 0)).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Same two-entry layout as the previous setter, with the view first and the
                // wrapper listener second.
                setExpressInteractionListener((BannerExpressView) args.get(0), (PAGBannerAdWrapperListener) args.get(1));
                return null;
            }
        });
        char lastSeedChar = (char) (60738 - TextUtils.getOffsetAfter("", 0));
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // Positive scroll friction gives offset 5658 and the shift gives length 13, so this key
        // uses the final table slots 5658 to 5670.
        handlers.put(decodeString(lastSeedChar, 5659 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 13).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                return getBannerView((PAGBannerAd) args.get(0));
            }
        });
        // cursorB is odd, so step is even, the branch below is skipped and bufferIndex ends even.
        // From cursorB 1 it is 110.
        int step = cursorB + 109;
        bufferIndex = step % 128;
        if (step % 2 != 0) {
            int crash = 75 / 0;
        }
        return handlers;
    }

    /**
     * From bufferIndex 0, cursorB becomes 79 and bufferIndex 110; nextStep is even because cursorB
     * is odd, so the branch is skipped and the id is returned.
     */
    private static String getAppId(TTAdConfig config) {
        int zero = 2 % 2;
        int step = bufferIndex + 79;
        cursorB = step % 128;
        int parity = step % 2;
        String appId = config.getAppId();
        int nextStep = cursorB + 31;
        bufferIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            int crash = 60 / 0;
        }
        return appId;
    }

    /**
     * step is bufferIndex plus 125, odd because bufferIndex is even, so the even branch is skipped
     * and the data is read once at the end. From bufferIndex 0, cursorB becomes 125.
     */
    private static String getConfigData(TTAdConfig config) {
        int zero = 2 % 2;
        int step = bufferIndex + 125;
        cursorB = step % 128;
        if (step % 2 == 0) {
            config.getData();
            ((ActivityClassResolver) null).superHashCode();
            throw null;
        }
        return config.getData();
    }

    /**
     * Reads the Pangle resource id without any arguments. From cursorB 1, bufferIndex becomes 26
     * and cursorB then 75.
     */
    private static int getInsertAdImgId() {
        int zero = 2 % 2;
        int step = cursorB + 25;
        bufferIndex = step % 128;
        int parity = step % 2;
        int insertAdImgId = R.id.tt_insert_ad_img;
        int nextStep = bufferIndex + 49;
        cursorB = nextStep % 128;
        int nextParity = nextStep % 2;
        return insertAdImgId;
    }

    /**
     * step is cursorB plus 1, even, so the first branch is skipped; nextStep is cursorB plus 53,
     * also even, so the second is skipped too. From cursorB 1, bufferIndex goes 2, then 54.
     */
    private static Map<String, Object> getMediaExtras(PangleAd ad) {
        int zero = 2 % 2;
        int step = cursorB + 1;
        bufferIndex = step % 128;
        if (step % 2 != 0) {
            ad.getMediaExtraInfo();
            throw null;
        }
        Map<String, Object> mediaExtraInfo = ad.getMediaExtraInfo();
        int nextStep = cursorB + 53;
        bufferIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            int crash = 59 / 0;
        }
        return mediaExtraInfo;
    }

    /**
     * Reads the reward amount from the item; both sums use the unchanged cursorB. From cursorB 1,
     * bufferIndex goes 38, then 32.
     */
    private static int getRewardAmount(PAGRewardItem item) {
        int zero = 2 % 2;
        int step = cursorB + 37;
        bufferIndex = step % 128;
        int parity = step % 2;
        int rewardAmount = item.getRewardAmount();
        int nextStep = cursorB + 31;
        bufferIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return rewardAmount;
    }

    /**
     * The second sum reads the bufferIndex just written. From cursorB 1, bufferIndex becomes 62
     * and cursorB then 155 mod 128, which is 27.
     */
    private static String getRewardName(PAGRewardItem item) {
        int zero = 2 % 2;
        int step = cursorB + 61;
        bufferIndex = step % 128;
        int parity = step % 2;
        String rewardName = item.getRewardName();
        int nextStep = bufferIndex + 93;
        cursorB = nextStep % 128;
        int nextParity = nextStep % 2;
        return rewardName;
    }

    /**
     * The listener is set before the parity check. step is cursorB plus 51, even, so parity is 0
     * and the branch is skipped; from cursorB 1, bufferIndex becomes 52 and cursorB 77.
     */
    private static void setAdInteractionListener(PAGBannerAd ad, PAGBannerAdInteractionListener listener) {
        int zero = 2 % 2;
        int step = cursorB + 51;
        bufferIndex = step % 128;
        int parity = step % 2;
        ad.setAdInteractionListener(listener);
        if (parity != 0) {
            throw null;
        }
        int nextStep = bufferIndex + 25;
        cursorB = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * step is bufferIndex plus 9, odd, so parity is 1 and the branch after the call is skipped.
     * From bufferIndex 0, cursorB becomes 9.
     */
    private static void setExpressInteractionListener(BannerExpressView view, PAGBannerAdWrapperListener listener) {
        int zero = 2 % 2;
        int step = bufferIndex + 9;
        cursorB = step % 128;
        int parity = step % 2;
        view.setExpressInteractionListener(listener);
        if (parity == 0) {
            ((ActivityClassResolver) null).superHashCode();
            throw null;
        }
    }

    /**
     * step is cursorB plus 1, even, so the first branch is skipped and the view is read once. From
     * cursorB 1, bufferIndex becomes 2.
     */
    private static View getBannerView(PAGBannerAd ad) {
        int zero = 2 % 2;
        int step = cursorB + 1;
        bufferIndex = step % 128;
        if (step % 2 != 0) {
            ad.getBannerView();
            throw null;
        }
        return ad.getBannerView();
    }

    // Rebuilds a string from the shared character table, XOR-ing each char with the key and its position.
    private static String decodeString(char key, int offset, int length) {
        String result;
        // DecodeState.index is one static loop counter shared by all callers, so without the lock
        // two threads would move each other's position and fill the wrong slots.
        synchronized (DecodeState.lock) {
            // A negative length throws NegativeArraySizeException, and a length of 0 gives an
            // empty string without reading the table.
            char[] chars = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                // Each char is key XOR the table char at offset plus position, then XOR the low 16
                // bits of cacheStamp times the position. The int cast keeps the low 32 bits and
                // the char cast the low 16, so at position 0 only the key and the table char
                // count.
                chars[DecodeState.index] = (char) ((int) (((long) ((int) (key ^ charBuffer[offset + DecodeState.index]))) ^ (cacheStamp * ((long) DecodeState.index))));
                DecodeState.index++;
            }
            result = new String(chars);
        }
        return result;
    }

    /**
     * T is inferred as an unchecked type at the call site, so a checked throwable passes through
     * without being declared or wrapped; the return type exists so callers can write throw
     * rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
