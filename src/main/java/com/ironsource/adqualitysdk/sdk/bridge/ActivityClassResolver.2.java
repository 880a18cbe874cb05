package com.ironsource.adqualitysdk.sdk.bridge;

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

/**
 * Each static access method passes its arguments to an inherited helper and returns what that
 * helper returns, stepping the two shared counters before and after the call.
 */
public final class ActivityClassResolver extends BridgeBase {

    private static char[] initViolationCounts;

    private static long localDocumentIndex;

    /**
     * cursorB starts at 1 and bufferIndex at 0; every update takes a sum modulo 128, so both stay
     * within 0..127.
     */
    private static int cursorB = 1;

    private static int bufferIndex;

    static int accessCurrentStatus() {
        int lineViolationCount = 2 % 2;
        // For example, bufferIndex 0 gives next 75, so cursorB becomes 75 and the parity is 1.
        int next = bufferIndex + 75;
        cursorB = next % 128;
        int parity = next % 2;
        int status = currentStatus();
        int after = cursorB + 47;
        bufferIndex = after % 128;
        if (after % 2 != 0) {
            int zero = 64 / 0;
        }
        return status;
    }

    static int accessRewardAmount(PAGRewardItem item) {
        int lineViolationCount = 2 % 2;
        int next = cursorB + 45;
        bufferIndex = next % 128;
        int parity = next % 2;
        int amount = rewardAmount(item);
        int after = cursorB + 63;
        bufferIndex = after % 128;
        int afterParity = after % 2;
        return amount;
    }

    static void accessSetBannerWrapperListener(BannerExpressView view, PAGBannerAdWrapperListener listener) {
        int lineViolationCount = 2 % 2;
        int next = bufferIndex + 45;
        cursorB = next % 128;
        int parity = next % 2;
        setBannerWrapperListener(view, listener);
        if (parity == 0) {
            throw null;
        }
        int after = bufferIndex + 81;
        cursorB = after % 128;
        int afterParity = after % 2;
    }

    static View accessBannerView(PAGBannerAd ad) {
        int lineViolationCount = 2 % 2;
        int next = bufferIndex + 109;
        cursorB = next % 128;
        int parity = next % 2;
        View view = bannerView(ad);
        int after = bufferIndex + 79;
        cursorB = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return view;
    }

    static String accessConfigString(TTAdConfig config) {
        int lineViolationCount = 2 % 2;
        int next = bufferIndex + 49;
        cursorB = next % 128;
        if (next % 2 == 0) {
            configString(config);
            throw null;
        }
        String value = configString(config);
        int after = cursorB + 15;
        bufferIndex = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return value;
    }

    static String accessConfigDetail(TTAdConfig config) {
        int lineViolationCount = 2 % 2;
        int next = cursorB + 93;
        bufferIndex = next % 128;
        int parity = next % 2;
        String value = configDetail(config);
        int after = bufferIndex + 57;
        cursorB = after % 128;
        int afterParity = after % 2;
        return value;
    }

    static String accessRewardName(PAGRewardItem item) {
        int lineViolationCount = 2 % 2;
        int next = bufferIndex + 119;
        cursorB = next % 128;
        int parity = next % 2;
        String name = rewardName(item);
        int after = bufferIndex + 9;
        cursorB = after % 128;
        int afterParity = after % 2;
        return name;
    }

    static Map accessAdInfoMap(PangleAd ad) {
        int lineViolationCount = 2 % 2;
        int next = bufferIndex + 119;
        cursorB = next % 128;
        int parity = next % 2;
        Map<String, Object> map = adInfoMap(ad);
        int after = bufferIndex + 113;
        cursorB = after % 128;
        int afterParity = after % 2;
        return map;
    }

    static void accessSetBannerInteractionListener(PAGBannerAd ad, PAGBannerAdInteractionListener listener) {
        int lineViolationCount = 2 % 2;
        int next = cursorB + 89;
        bufferIndex = next % 128;
        int parity = next % 2;
        setBannerInteractionListener(ad, listener);
        if (parity != 0) {
            ((ActivityClassResolver) null).super$hashCode();
            throw null;
        }
    }

    public ActivityClassResolver(String name) {
        super(name);
    }

    @Override
    public final String getSdkVersion() {
        int lineViolationCount = 2 % 2;
        int next = bufferIndex + 3;
        cursorB = next % 128;
        int parity = next % 2;
        String sdkVersion;
        try {
            // The TTAdSdk manager is asked first. Any Throwable, including a class or method
            // missing at link time, sends the call to PAGSdk instead.
            sdkVersion = TTAdSdk.getAdManager().getSDKVersion();
        } catch (Throwable e) {
            // Fall back to the PAG SDK entry point when the legacy manager is unavailable
            try {
                return PAGSdk.getSDKVersion();
            } catch (Throwable e1) {
                // Null means neither SDK entry point gave a version, so callers must handle a
                // missing version.
                return null;
            }
        }
        // This is reached only when TTAdSdk answered. On the fallback paths the counters stay as
        // the first update left them.
        int after = cursorB + 17;
        bufferIndex = after % 128;
        int afterParity = after % 2;
        return sdkVersion;
    }

}
