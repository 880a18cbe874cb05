package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.bytedance.sdk.openadsdk.R;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.api.PangleAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdWrapperListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.core.bannerexpress.BannerExpressView;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers bridge handlers that forward calls to Pangle SDK getters and setters. Each handler
 * reads its arguments by position, so a short list throws IndexOutOfBoundsException and a wrong
 * type throws ClassCastException.
 */
public final class ActivityClassResolver extends BridgeBase {
    // Counters that drive the branch checks in the methods below.
    private static int mixCounter;
    /**
     * Every update takes a sum modulo 128, so both counters stay within 0..127 once written.
     */
    private static int mixSeed = 1;
    private static char[] charBuffer;
    private static long cacheStamp;

    // Maps lookup keys to handlers that call into the Pangle SDK.
    @Override
    final Map<String, BridgeBase.CallHandler> buildHandlers() {
        int zero = 2 % 2;
        Map<String, BridgeBase.CallHandler> handlers = new HashMap<>();
        ActivityClassResolver self = this;
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // Keys are interned so equal keys share one String instance. A repeated key would replace
        // the earlier handler in the HashMap.
        handlers.put(decodeString((char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 5507, (ViewConfiguration.getTouchSlop() >> 8) + 16)
                .intern(), new BridgeBase.CallHandler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                return getAppId((TTAdConfig) args.get(0));
            }
        });
        // View.getDefaultSize(0, 0) gives 0 and indexOf on an empty string gives -1, so this key
        // is 15 chars read from offset 5523 with key 0.
        handlers.put(decodeString((char) View.getDefaultSize(0, 0), TextUtils.indexOf("", '0', 0) + 5524,
                ExpandableListView.getPackedPositionGroup(0L) + 15).intern(), new BridgeBase.CallHandler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                return getConfigData((TTAdConfig) args.get(0));
            }
        });
        char seedChar = (char) (ExpandableListView.getPackedPositionGroup(0L) + 29760);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // elapsedRealtime counts up from boot and is positive on a running device, so the offset
        // here works out to 5538.
        handlers.put(decodeString(seedChar, 5539 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                22 - TextUtils.getOffsetBefore("", 0)).intern(), new BridgeBase.CallHandler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                return getInsertAdImgId();
            }
        });
        long laterElapsedRealtime = SystemClock.elapsedRealtime();
        handlers.put(decodeString((char) ((laterElapsedRealtime < 0L ? -1 : laterElapsedRealtime == 0L ? 0 : 1) - 1),
                Color.red(0) + 5560, 17 - (ViewConfiguration.getTapTimeout() >> 16)).intern(),
                new BridgeBase.CallHandler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                return getMediaExtras((PangleAd) args.get(0));
            }
        });
        handlers.put(decodeString((char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                5577 - ExpandableListView.getPackedPositionGroup(0L),
                15 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern(), new BridgeBase.CallHandler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                return getRewardAmount((PAGRewardItem) args.get(0));
            }
        });
        handlers.put(decodeString((char) ExpandableListView.getPackedPositionType(0L),
                5591 - (byte) KeyEvent.getModifierMetaStateMask(), 13 - TextUtils.getCapsMode("", 0, 0)).intern(),
                new BridgeBase.CallHandler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                return getRewardName((PAGRewardItem) args.get(0));
            }
        });
        handlers.put(decodeString((char) Color.argb(0, 0, 0, 0), 5605 - (android.os.Process.myPid() >> 22),
                MotionEvent.axisFromString("") + 25).intern(), new BridgeBase.CallHandler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // The banner ad is argument 0 and the listener is argument 1. Setter handlers
                // return null to the caller.
                setAdInteractionListener((PAGBannerAd) args.get(0), (PAGBannerAdInteractionListener) args.get(1));
                return null;
            }
        });
        handlers.put(decodeString((char) Drawable.resolveOpacity(0, 0), View.combineMeasuredStates(0, 0) + 5629,
                29 - TextUtils.indexOf("", "", 0, 0)).intern(), new BridgeBase.CallHandler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                setExpressInteractionListener((BannerExpressView) args.get(0), (PAGBannerAdWrapperListener) args.get(1));
                return null;
            }
        });
        char lastSeedChar = (char) (60738 - TextUtils.getOffsetAfter("", 0));
        float scrollFriction = ViewConfiguration.getScrollFriction();
        handlers.put(decodeString(lastSeedChar, 5659 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 13).intern(), new BridgeBase.CallHandler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                return getBannerView((PAGBannerAd) args.get(0));
            }
        });
        int step = mixSeed + 109;
        mixCounter = step % 128;
        if (step % 2 != 0) {
            int crash = 75 / 0;
        }
        return handlers;
    }

    private static String getAppId(TTAdConfig config) {
        int zero = 2 % 2;
        int step = mixCounter + 79;
        mixSeed = step % 128;
        int parity = step % 2;
        String appId = config.getAppId();
        int nextStep = mixSeed + 31;
        mixCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            int crash = 60 / 0;
        }
        return appId;
    }

    private static String getConfigData(TTAdConfig config) {
        int zero = 2 % 2;
        int step = mixCounter + 125;
        mixSeed = step % 128;
        if (step % 2 == 0) {
            config.getData();
            ((ActivityClassResolver) null).superHashCode();
            throw null;
        }
        return config.getData();
    }

    private static int getInsertAdImgId() {
        int zero = 2 % 2;
        int step = mixSeed + 25;
        mixCounter = step % 128;
        int parity = step % 2;
        // This is the resource id from the Pangle R class, not the view itself.
        int insertAdImgId = R.id.tt_insert_ad_img;
        int nextStep = mixCounter + 49;
        mixSeed = nextStep % 128;
        int nextParity = nextStep % 2;
        return insertAdImgId;
    }

    private static Map<String, Object> getMediaExtras(PangleAd ad) {
        int zero = 2 % 2;
        int step = mixSeed + 1;
        mixCounter = step % 128;
        if (step % 2 != 0) {
            ad.getMediaExtraInfo();
            throw null;
        }
        Map<String, Object> mediaExtraInfo = ad.getMediaExtraInfo();
        int nextStep = mixSeed + 53;
        mixCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            int crash = 59 / 0;
        }
        return mediaExtraInfo;
    }

    private static int getRewardAmount(PAGRewardItem item) {
        int zero = 2 % 2;
        int step = mixSeed + 37;
        mixCounter = step % 128;
        int parity = step % 2;
        int rewardAmount = item.getRewardAmount();
        int nextStep = mixSeed + 31;
        mixCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return rewardAmount;
    }

    private static String getRewardName(PAGRewardItem item) {
        int zero = 2 % 2;
        int step = mixSeed + 61;
        mixCounter = step % 128;
        int parity = step % 2;
        String rewardName = item.getRewardName();
        int nextStep = mixCounter + 93;
        mixSeed = nextStep % 128;
        int nextParity = nextStep % 2;
        return rewardName;
    }

    private static void setAdInteractionListener(PAGBannerAd ad, PAGBannerAdInteractionListener listener) {
        int zero = 2 % 2;
        int step = mixSeed + 51;
        mixCounter = step % 128;
        int parity = step % 2;
        ad.setAdInteractionListener(listener);
        if (parity != 0) {
            throw null;
        }
        int nextStep = mixCounter + 25;
        mixSeed = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    private static void setExpressInteractionListener(BannerExpressView view, PAGBannerAdWrapperListener listener) {
        int zero = 2 % 2;
        int step = mixCounter + 9;
        mixSeed = step % 128;
        int parity = step % 2;
        view.setExpressInteractionListener(listener);
        if (parity == 0) {
            ((ActivityClassResolver) null).superHashCode();
            throw null;
        }
    }

    private static View getBannerView(PAGBannerAd ad) {
        int zero = 2 % 2;
        int step = mixSeed + 1;
        mixCounter = step % 128;
        if (step % 2 != 0) {
            ad.getBannerView();
            throw null;
        }
        return ad.getBannerView();
    }

    // Rebuilds a string from the shared character table, XOR-ing each char with the key and its position.
    private static String decodeString(char key, int offset, int length) {
        String result;
        // The position counter lives in shared DecodeState, so the whole loop runs under one lock
        // to keep concurrent calls from moving each other's index. A length of 0 yields an empty
        // string.
        synchronized (DecodeState.lock) {
            char[] chars = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                // Each char is the table char XOR key, then XOR the low 16 bits of cacheStamp
                // times the position. At position 0 only the key applies. charBuffer must hold at
                // least offset + length entries, or this throws ArrayIndexOutOfBoundsException.
                chars[DecodeState.index] = (char) ((int) (((long) ((int) (key ^ charBuffer[offset + DecodeState.index]))) ^ (cacheStamp * ((long) DecodeState.index))));
                DecodeState.index++;
            }
            result = new String(chars);
        }
        return result;
    }

    /**
     * The cast to the type parameter is unchecked at runtime, so a checked exception can leave
     * through here without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
