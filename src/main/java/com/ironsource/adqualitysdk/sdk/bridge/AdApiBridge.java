/*
 * Maps string names to Yandex Mobile Ads classes and to handlers that call SDK getters and
 * listener setters, for a bridge layer whose base type is BridgeBase. resolveApiClass turns a name
 * into a Class in two steps: it matches the name's hash and decoded text to pick a small index,
 * then maps that index to a class. createMethodHandlers builds a map from decoded names to
 * MethodHandler objects. Each handler casts its list arguments and calls an invoke* method, which
 * calls a private helper that makes the SDK call. Every one of these methods also steps the shared
 * static counters flowIndex and flowSeed.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.monetization.ads.base.model.reward.RewardData;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdActivity;
import com.yandex.mobile.ads.common.AdInfo;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdType;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.common.VideoController;
import com.yandex.mobile.ads.common.VideoEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.video.playback.VideoAdPlaybackListener;
import com.yandex.mobile.ads.video.playback.model.MediaFile;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bridge exposing the Yandex Mobile Ads API classes and accessors by (encoded) name.
 */
public final class AdApiBridge extends BridgeBase {
    // Counters driving the branch checks scattered through the methods.
    private static int flowIndex;
    /**
     * Starts at 1, while flowIndex starts at 0. Each write to either counter is a non-negative sum
     * taken modulo 128, so both stay in 0..127, and each method's branch choices depend on their
     * current values.
     */
    private static int flowSeed = 1;
    /**
     * XOR'd into every character that decodeXor produces. Because each result is narrowed to a
     * char, only the low 16 bits of this value affect the output.
     */
    private static long hashSeed = 1379406682144961612L;
    /**
     * Round-key table for decodeBlock. decodeBlock clones it on each call, so the changes mixKey
     * makes to the keys never persist between calls.
     */
    private static int[] keyWords = {};

    /**
     * Returns the reward's amount through getRewardAmount. It reads flowSeed before and after the
     * call and writes flowIndex both times. When flowSeed is 1, step is 76 and nextStep is 50;
     * both are even, so neither branch runs and the amount is returned.
     */
    static int invokeGetRewardAmount(Reward reward) {
        int unused = 2 % 2;
        int step = flowSeed + 75;
        flowIndex = step % 128;
        int parity = step % 2;
        int amount = getRewardAmount(reward);
        if (parity != 0) {
            int trap = 69 / 0;
        }
        int nextStep = flowSeed + 49;
        flowIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return amount;
    }

    /**
     * Returns the AdInfo of a rewarded ad. When flowSeed is 1, step is 38, which is even, so the
     * odd branch is skipped. The second sum is then 100, also even, so info is returned.
     */
    static AdInfo invokeGetRewardedInfo(RewardedAd ad) {
        int unused = 2 % 2;
        int step = flowSeed + 37;
        flowIndex = step % 128;
        if (step % 2 != 0) {
            getRewardedInfo(ad);
            ((AdApiBridge) null).superHashCode();
            throw null;
        }
        AdInfo info = getRewardedInfo(ad);
        int nextStep = flowSeed + 99;
        flowIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return info;
    }

    /**
     * Registers a rewarded-ad listener through setRewardedEventListener. The registration happens
     * before the second counter check, so the listener is already set whichever way that check
     * goes.
     */
    static void invokeSetRewardedEventListener(RewardedAd ad, RewardedAdEventListener listener) {
        int unused = 2 % 2;
        int step = flowSeed + 33;
        flowIndex = step % 128;
        int parity = step % 2;
        setRewardedEventListener(ad, listener);
        int nextStep = flowSeed + 73;
        flowIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((AdApiBridge) null).superHashCode();
            throw null;
        }
    }

    /**
     * Returns ImpressionData's raw data string through getRawData. The two counter updates here
     * have no branch, so this wrapper adds no path of its own beyond the helper's.
     */
    static String invokeGetRawData(ImpressionData data) {
        int unused = 2 % 2;
        int step = flowSeed + 83;
        flowIndex = step % 128;
        int parity = step % 2;
        String rawData = getRawData(data);
        int nextStep = flowSeed + 61;
        flowIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return rawData;
    }

    /**
     * Returns the reward's type string through getRewardType. The counter check comes after the
     * value is fetched. When flowSeed is 1, step is 20, which is even, so the type is returned.
     */
    static String invokeGetRewardType(Reward reward) {
        int unused = 2 % 2;
        int step = flowSeed + 19;
        flowIndex = step % 128;
        int parity = step % 2;
        String type = getRewardType(reward);
        if (parity != 0) {
            int trap = 90 / 0;
        }
        return type;
    }

    /**
     * Attaches a video event listener to a VideoController through applyVideoEventListener. Unlike
     * most wrappers, the second update reads flowIndex and writes flowSeed, so the two counters
     * feed each other across calls.
     */
    static void invokeApplyVideoEventListener(VideoController controller, VideoEventListener listener) {
        int unused = 2 % 2;
        int step = flowSeed + 77;
        flowIndex = step % 128;
        int parity = step % 2;
        applyVideoEventListener(controller, listener);
        if (parity != 0) {
            ((AdApiBridge) null).superHashCode();
            throw null;
        }
        int nextStep = flowIndex + 93;
        flowSeed = nextStep % 128;
        if (nextStep % 2 == 0) {
            ((AdApiBridge) null).superHashCode();
            throw null;
        }
    }

    /**
     * Returns an interstitial ad's AdInfo through getInterstitialInfo. Both counter updates only
     * write flowIndex, and neither branches.
     */
    static AdInfo invokeGetInterstitialInfo(InterstitialAd ad) {
        int unused = 2 % 2;
        int step = flowSeed + 55;
        flowIndex = step % 128;
        int parity = step % 2;
        AdInfo info = getInterstitialInfo(ad);
        int nextStep = flowSeed + 99;
        flowIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return info;
    }

    /**
     * Returns the VideoAd's MediaFile. The first update reads flowIndex and writes flowSeed, and
     * the second reads that new flowSeed back, so the second sum depends on the first.
     */
    static MediaFile invokeGetMediaFile(VideoAd ad) {
        int unused = 2 % 2;
        int step = flowIndex + 107;
        flowSeed = step % 128;
        int parity = step % 2;
        MediaFile file = getMediaFile(ad);
        int nextStep = flowSeed + 63;
        flowIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            int trap = 7 / 0;
        }
        return file;
    }

    /**
     * Returns the URL of a MediaFile through getMediaFileUrl. The order of counter updates is the
     * same as in invokeGetMediaFile: flowIndex feeds flowSeed, which then feeds flowIndex.
     */
    static String invokeGetMediaFileUrl(MediaFile file) {
        int unused = 2 % 2;
        int step = flowIndex + 117;
        flowSeed = step % 128;
        int parity = step % 2;
        String url = getMediaFileUrl(file);
        int nextStep = flowSeed + 25;
        flowIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((AdApiBridge) null).superHashCode();
            throw null;
        }
        return url;
    }

    /**
     * Sets a banner listener on a BannerAdView. Both updates read flowIndex and write flowSeed, so
     * flowIndex is unchanged by this wrapper itself; it changes only inside the helper.
     */
    static void invokeSetBannerEventListener(BannerAdView view, BannerAdEventListener listener) {
        int unused = 2 % 2;
        int step = flowIndex + 47;
        flowSeed = step % 128;
        int parity = step % 2;
        setBannerEventListener(view, listener);
        int nextStep = flowIndex + 7;
        flowSeed = nextStep % 128;
        if (nextStep % 2 == 0) {
            int trap = 63 / 0;
        }
    }

    /**
     * Returns the VideoAd's info string through getVideoAdInfo. When flowSeed is 1, step is 106,
     * which is even, so the one-call path runs and info is returned.
     */
    static String invokeGetVideoAdInfo(VideoAd ad) {
        int unused = 2 % 2;
        int step = flowSeed + 105;
        flowIndex = step % 128;
        if (step % 2 != 0) {
            getVideoAdInfo(ad);
            ((AdApiBridge) null).superHashCode();
            throw null;
        }
        String info = getVideoAdInfo(ad);
        int nextStep = flowIndex + 13;
        flowSeed = nextStep % 128;
        int nextParity = nextStep % 2;
        return info;
    }

    /**
     * Registers an interstitial-ad listener through setInterstitialEventListener. Neither counter
     * update here branches.
     */
    static void invokeSetInterstitialEventListener(InterstitialAd ad, InterstitialAdEventListener listener) {
        int unused = 2 % 2;
        int step = flowSeed + 105;
        flowIndex = step % 128;
        int parity = step % 2;
        setInterstitialEventListener(ad, listener);
        int nextStep = flowSeed + 119;
        flowIndex = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Returns the ad unit id from an AdInfo through getAdUnitId. When flowIndex is 0, step is 107,
     * so flowSeed becomes 107; nextStep is then 124, which is even, and the id is returned.
     */
    static String invokeGetAdUnitId(AdInfo info) {
        int unused = 2 % 2;
        int step = flowIndex + 107;
        flowSeed = step % 128;
        int parity = step % 2;
        String adUnitId = getAdUnitId(info);
        int nextStep = flowSeed + 17;
        flowIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((AdApiBridge) null).superHashCode();
            throw null;
        }
        return adUnitId;
    }

    /**
     * Passes the name string unchanged to BridgeBase; this class keeps no instance fields of its
     * own.
     */
    public AdApiBridge(String str) {
        super(str);
    }

    @Override
    public final String getSdkVersion() {
        int unused = 2 % 2;
        int step = flowSeed + 123;
        flowIndex = step % 128;
        if (step % 2 != 0) {
            MobileAds.getLibraryVersion();
            ((AdApiBridge) null).superHashCode();
            throw null;
        }
        String libraryVersion = MobileAds.getLibraryVersion();
        int nextStep = flowIndex + 105;
        flowSeed = nextStep % 128;
        int nextParity = nextStep % 2;
        return libraryVersion;
    }

    @Override
    final Class resolveApiClass(String str) {
        // Starts at 2, and the first switch never assigns 2 itself. So AdInfo.class comes back
        // only when case 1955530641 matches and its step is odd, which leaves this initial value
        // unchanged.
        int classIndex = 2;
        int unused = 2 % 2;
        // The hash switch is only a quick filter, and str.hashCode() throws NullPointerException
        // for a null name. Each case then checks the exact text with equals, so a different string
        // that happens to share a hash gets -1.
        switch (str.hashCode()) {
            case -1850459313:
                // The expected name is decoded at each lookup. The second argument is computed
                // from a platform call each time; for decodeBlock it is the number of characters
                // kept, and for decodeXor it is the key.
                if (str.equals(decodeBlock(new int[]{},
                        6 - (android.os.Process.myPid() >> 22)).intern())) {
                    int step = flowSeed + 103;
                    flowIndex = step % 128;
                    int parity = step % 2;
                    classIndex = 14;
                    break;
                }
                // -1 matches no case in the second switch, so it reaches the default branch and
                // the method returns null.
                classIndex = -1;
                break;
            case -1836618638:
                if (str.equals(decodeXor("",
                        (KeyEvent.getMaxKeyCode() >> 16) + 16087).intern())) {
                    classIndex = 0;
                    break;
                }
                classIndex = -1;
                break;
            case -1666698098:
                if (str.equals(decodeBlock(new int[]{},
                        ImageFormat.getBitsPerPixel(0) + 10).intern())) {
                    classIndex = 6;
                    break;
                }
                classIndex = -1;
                break;
            case -1401317165:
                if (str.equals(decodeBlock(new int[]{},
                        18 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
                    int step = flowSeed + 41;
                    flowIndex = step % 128;
                    int parity = step % 2;
                    classIndex = 10;
                    break;
                }
                classIndex = -1;
                break;
            case -1338246468:
                if (str.equals(decodeXor("",
                        Drawable.resolveOpacity(0, 0) + 23537).intern())) {
                    classIndex = 8;
                    break;
                }
                classIndex = -1;
                break;
            case -1139615429:
                {
                    int[] encoded = {};
                    float complexToFloat = TypedValue.complexToFloat(0);
                    // Turns the sign of complexToFloat(0) into -1, 0 or 1 and subtracts that from
                    // 39 to get the decode length.
                    if (str.equals(decodeBlock(encoded, 39 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern())) {
                        int step = flowSeed + 33;
                        flowIndex = step % 128;
                        int parity = step % 2;
                        classIndex = 1;
                        break;
                    }
                    classIndex = -1;
                    break;
                }
            case -1115843213:
                if (str.equals(decodeXor("",
                        TextUtils.indexOf("", "", 0) + 26489).intern())) {
                    classIndex = 5;
                    break;
                }
                classIndex = -1;
                break;
            case -650052115:
                {
                    int[] encoded = {};
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    // Turns the sign of the process CPU time into -1, 0 or 1 and subtracts it from
                    // 24 to get the decode length.
                    if (str.equals(decodeBlock(encoded, 24 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern())) {
                        classIndex = 17;
                        break;
                    }
                    classIndex = -1;
                    break;
                }
            case -610771047:
                if (str.equals(decodeXor("",
                        251 - TextUtils.getOffsetAfter("", 0)).intern())) {
                    classIndex = 20;
                    break;
                }
                classIndex = -1;
                break;
            case -609786639:
                if (str.equals(decodeBlock(new int[]{},
                        10 - (android.os.Process.myPid() >> 22)).intern())) {
                    classIndex = 15;
                    break;
                }
                classIndex = -1;
                break;
            case -572702516:
                {
                    int[] encoded = {};
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (str.equals(decodeBlock(encoded, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 8).intern())) {
                        classIndex = 3;
                        break;
                    }
                    classIndex = -1;
                    break;
                }
            case -564429827:
                if (str.equals(decodeXor("",
                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 42281).intern())) {
                    int step = flowIndex + 11;
                    flowSeed = step % 128;
                    int parity = step % 2;
                    classIndex = 16;
                    break;
                }
                classIndex = -1;
                break;
            case -150968480:
                if (str.equals(decodeXor("",
                        TextUtils.getCapsMode("", 0, 0) + 16087).intern())) {
                    classIndex = 18;
                    break;
                }
                classIndex = -1;
                break;
            case 308060116:
                if (str.equals(decodeXor("",
                        (ViewConfiguration.getPressedStateDuration() >> 16) + 31627).intern())) {
                    classIndex = 7;
                    break;
                }
                classIndex = -1;
                break;
            case 320151695:
                if (str.equals(decodeXor("",
                        MotionEvent.axisFromString("") + 9188).intern())) {
                    int step = flowSeed + 117;
                    flowIndex = step % 128;
                    // The index chosen depends on the parity of flowSeed + 117. An even sum gives
                    // 12, which maps to InterstitialAd. An odd sum gives 27, which has no case
                    // below and so yields null.
                    classIndex = step % 2 != 0 ? 27 : 12;
                    break;
                }
                classIndex = -1;
                break;
            case 871099991:
                if (str.equals(decodeBlock(new int[]{}, (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 15).intern())) {
                    classIndex = 9;
                    break;
                }
                classIndex = -1;
                break;
            case 957243679:
                if (str.equals(decodeBlock(new int[]{},
                        21 - KeyEvent.getDeadChar(0, 0)).intern())) {
                    classIndex = 11;
                    break;
                }
                classIndex = -1;
                break;
            case 1228411167:
                if (str.equals(decodeBlock(new int[]{},
                        Color.alpha(0) + 27).intern())) {
                    classIndex = 13;
                    break;
                }
                classIndex = -1;
                break;
            case 1955530641:
                if (str.equals(decodeBlock(new int[]{},
                        (ViewConfiguration.getTouchSlop() >> 8) + 6).intern())) {
                    int step = flowIndex + 55;
                    flowSeed = step % 128;
                    // Only an even sum sets 4, which maps to AdType. An odd sum leaves classIndex
                    // at its initial 2, which maps to AdInfo.
                    if (step % 2 == 0) {
                        classIndex = 4;
                    }
                    break;
                }
                classIndex = -1;
                break;
            case 1955869213:
                if (str.equals(decodeXor("",
                        45613 - (ViewConfiguration.getScrollBarSize() >> 8)).intern())) {
                    classIndex = 4;
                    break;
                }
                classIndex = -1;
                break;
            case 2117435870:
                if (str.equals(decodeXor("", (KeyEvent.getMaxKeyCode() >> 16) + 58757)
                        .intern())) {
                    int step = flowSeed + 25;
                    flowIndex = step % 128;
                    // An even sum gives 19, which maps to VideoAd. An odd sum gives 51, which
                    // falls to the default branch and yields null.
                    classIndex = step % 2 != 0 ? 51 : 19;
                    break;
                }
                classIndex = -1;
                break;
            default:
                classIndex = -1;
                break;
        }
        // Some indexes share a class. Both 0 and 1 give AdActivity, and both 7 and 8 give
        // BannerAdView. Index 4 can also be reached from two different names.
        switch (classIndex) {
            case 0:
            case 1:
                return AdActivity.class;
            case 2:
                return AdInfo.class;
            case 3:
                return AdRequest.class;
            case 4:
                return AdType.class;
            case 5:
                return ImpressionData.class;
            case 6:
                return MobileAds.class;
            case 7:
            case 8:
                return BannerAdView.class;
            case 9:
                return VideoController.class;
            case 10:
                return VideoEventListener.class;
            case 11:
                return BannerAdEventListener.class;
            case 12:
                return InterstitialAd.class;
            case 13:
                return InterstitialAdEventListener.class;
            case 14:
                return Reward.class;
            case 15:
                return RewardedAd.class;
            case 16:
                return RewardedAdEventListener.class;
            case 17:
                return VideoAdPlaybackListener.class;
            case 18:
                return MediaFile.class;
            case 19:
                return VideoAd.class;
            case 20:
                return RewardData.class;
            default:
                return null;
        }
    }

    @Override
    final Map<String, BridgeBase.MethodHandler> createMethodHandlers() {
        int unused = 2 % 2;
        // A plain HashMap. If two keys decode to the same text, the later put replaces the earlier
        // handler.
        Map<String, BridgeBase.MethodHandler> map = new HashMap<>();
        AdApiBridge self = this;
        int[] encoded = {};
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        // The key is the decoded name, with the length chosen by the sign of
        // getPackedPositionForGroup(0) subtracted from 11. As in every handler here, the target
        // object is taken from position 0 of the argument list.
        map.put(decodeBlock(encoded, 11 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern(),
                new BridgeBase.MethodHandler() {
            @Override
            public final Object handle(List<Object> list, BridgeCallback callback) {
                // Handlers ignore the callback and cast their list elements directly. A wrong type
                // throws ClassCastException, and a list that is too short throws
                // IndexOutOfBoundsException.
                return AdApiBridge.invokeGetAdUnitId((AdInfo) list.get(0));
            }
        });
        map.put(decodeXor("",
                TextUtils.getOffsetBefore("", 0) + 2087).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object handle(List<Object> list, BridgeCallback callback) {
                return AdApiBridge.invokeGetRawData((ImpressionData) list.get(0));
            }
        });
        map.put(decodeBlock(new int[]{}, TextUtils.indexOf("", '0', 0, 0) + 22)
                .intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object handle(List<Object> list, BridgeCallback callback) {
                // Setter handlers read the target from index 0 and the listener from index 1, and
                // return null because there is no result.
                AdApiBridge.invokeApplyVideoEventListener((VideoController) list.get(0), (VideoEventListener) list.get(1));
                return null;
            }
        });
        map.put(decodeBlock(new int[]{}, 20 - TextUtils.getCapsMode("", 0, 0)).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object handle(List<Object> list, BridgeCallback callback) {
                return AdApiBridge.invokeGetInterstitialInfo((InterstitialAd) list.get(0));
            }
        });
        map.put(decodeBlock(new int[]{}, Color.green(0) + 15).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object handle(List<Object> list, BridgeCallback callback) {
                return AdApiBridge.invokeGetRewardAmount((Reward) list.get(0));
            }
        });
        map.put(decodeBlock(new int[]{}, 13 - KeyEvent.normalizeMetaState(0)).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object handle(List<Object> list, BridgeCallback callback) {
                return AdApiBridge.invokeGetRewardType((Reward) list.get(0));
            }
        });
        map.put(decodeBlock(new int[]{}, (android.os.Process.myPid() >> 22) + 17).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object handle(List<Object> list, BridgeCallback callback) {
                return AdApiBridge.invokeGetRewardedInfo((RewardedAd) list.get(0));
            }
        });
        map.put(decodeXor("",
                KeyEvent.getDeadChar(0, 0) + 34351).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object handle(List<Object> list, BridgeCallback callback) {
                AdApiBridge.invokeSetRewardedEventListener((RewardedAd) list.get(0), (RewardedAdEventListener) list.get(1));
                return null;
            }
        });
        map.put(decodeXor("",
                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 33247).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object handle(List<Object> list, BridgeCallback callback) {
                AdApiBridge.invokeSetInterstitialEventListener((InterstitialAd) list.get(0), (InterstitialAdEventListener) list.get(1));
                return null;
            }
        });
        map.put(decodeXor("",
                24223 - Drawable.resolveOpacity(0, 0)).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object handle(List<Object> list, BridgeCallback callback) {
                return AdApiBridge.invokeGetMediaFileUrl((MediaFile) list.get(0));
            }
        });
        map.put(decodeXor("",
                42439 - AndroidCharacter.getMirror('0')).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object handle(List<Object> list, BridgeCallback callback) {
                return AdApiBridge.invokeGetMediaFile((VideoAd) list.get(0));
            }
        });
        map.put(decodeBlock(new int[]{}, (ViewConfiguration.getDoubleTapTimeout() >> 16) + 14).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object handle(List<Object> list, BridgeCallback callback) {
                return AdApiBridge.invokeGetVideoAdInfo((VideoAd) list.get(0));
            }
        });
        map.put(decodeXor("",
                ExpandableListView.getPackedPositionGroup(0L) + 2111).intern(), new BridgeBase.MethodHandler() {
            @Override
            public final Object handle(List<Object> list, BridgeCallback callback) {
                AdApiBridge.invokeSetBannerEventListener((BannerAdView) list.get(0), (BannerAdEventListener) list.get(1));
                return null;
            }
        });
        // A final counter step runs after all handlers are registered, and the filled map is
        // returned when the sum is even.
        int step = AdApiBridge.flowSeed + 99;
        flowIndex = step % 128;
        if (step % 2 != 0) {
            ((AdApiBridge) null).superHashCode();
            throw null;
        }
        return map;
    }

    /**
     * Calls AdInfo.getAdUnitId(); a null info throws NullPointerException at that call. When
     * flowIndex is 0, step is 113, which is odd, and nextStep is 35, also odd, so neither branch
     * runs and the id is returned.
     */
    private static String getAdUnitId(AdInfo info) {
        int unused = 2 % 2;
        int step = flowIndex + 113;
        flowSeed = step % 128;
        int parity = step % 2;
        String adUnitId = info.getAdUnitId();
        if (parity == 0) {
            int trap = 90 / 0;
        }
        int nextStep = flowIndex + 35;
        flowSeed = nextStep % 128;
        if (nextStep % 2 == 0) {
            ((AdApiBridge) null).superHashCode();
            throw null;
        }
        return adUnitId;
    }

    /**
     * Returns ImpressionData.getRawData(). An even step returns the result of a single call.
     */
    private static String getRawData(ImpressionData data) {
        int unused = 2 % 2;
        int step = flowSeed + 51;
        flowIndex = step % 128;
        if (step % 2 != 0) {
            data.getRawData();
            ((AdApiBridge) null).superHashCode();
            throw null;
        }
        return data.getRawData();
    }

    /**
     * Calls VideoController.setVideoEventListener. The listener is attached before the counter
     * check that follows.
     */
    private static void applyVideoEventListener(VideoController controller, VideoEventListener listener) {
        int unused = 2 % 2;
        int step = flowSeed + 49;
        flowIndex = step % 128;
        int parity = step % 2;
        controller.setVideoEventListener(listener);
        int nextStep = flowIndex + 91;
        flowSeed = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
    }

    /**
     * Reads InterstitialAd.getInfo(). Both counter updates read flowSeed, and neither branches.
     */
    private static AdInfo getInterstitialInfo(InterstitialAd ad) {
        int unused = 2 % 2;
        int step = flowSeed + 19;
        flowIndex = step % 128;
        int parity = step % 2;
        AdInfo info = ad.getInfo();
        int nextStep = flowSeed + 107;
        flowIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return info;
    }

    /**
     * Reads Reward.getAmount() between two writes to flowSeed. Both writes read flowIndex, which
     * this method leaves unchanged.
     */
    private static int getRewardAmount(Reward reward) {
        int unused = 2 % 2;
        int step = flowIndex + 71;
        flowSeed = step % 128;
        int parity = step % 2;
        int amount = reward.getAmount();
        int nextStep = flowIndex + 15;
        flowSeed = nextStep % 128;
        int nextParity = nextStep % 2;
        return amount;
    }

    /**
     * Reads Reward.getType(). When flowIndex is 0, nextStep is 51, which is odd, so the type is
     * returned.
     */
    private static String getRewardType(Reward reward) {
        int unused = 2 % 2;
        int step = flowIndex + 7;
        flowSeed = step % 128;
        int parity = step % 2;
        String type = reward.getType();
        int nextStep = flowIndex + 51;
        flowSeed = nextStep % 128;
        if (nextStep % 2 == 0) {
            int trap = 5 / 0;
        }
        return type;
    }

    /**
     * Reads RewardedAd.getInfo(). When flowSeed is 1, nextStep is 14, which is even, so the info
     * is returned.
     */
    private static AdInfo getRewardedInfo(RewardedAd ad) {
        int unused = 2 % 2;
        int step = flowSeed + 49;
        flowIndex = step % 128;
        int parity = step % 2;
        AdInfo info = ad.getInfo();
        int nextStep = flowSeed + 13;
        flowIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((AdApiBridge) null).superHashCode();
            throw null;
        }
        return info;
    }

    /**
     * Calls RewardedAd.setAdEventListener before either counter check, so the listener is set
     * before any later branch.
     */
    private static void setRewardedEventListener(RewardedAd ad, RewardedAdEventListener listener) {
        int unused = 2 % 2;
        int step = flowSeed + 25;
        flowIndex = step % 128;
        int parity = step % 2;
        ad.setAdEventListener(listener);
        if (parity != 0) {
            throw null;
        }
        int nextStep = flowIndex + 59;
        flowSeed = nextStep % 128;
        if (nextStep % 2 == 0) {
            int trap = 53 / 0;
        }
    }

    /**
     * Calls InterstitialAd.setAdEventListener. When flowSeed is 1, step is 78, which is even, so
     * the method returns normally.
     */
    private static void setInterstitialEventListener(InterstitialAd ad, InterstitialAdEventListener listener) {
        int unused = 2 % 2;
        int step = flowSeed + 77;
        flowIndex = step % 128;
        int parity = step % 2;
        ad.setAdEventListener(listener);
        if (parity != 0) {
            int trap = 24 / 0;
        }
    }

    /**
     * Returns MediaFile.getUrl(). An odd step returns the result of a single call.
     */
    private static String getMediaFileUrl(MediaFile file) {
        int unused = 2 % 2;
        int step = flowIndex + 29;
        flowSeed = step % 128;
        if (step % 2 == 0) {
            file.getUrl();
            throw null;
        }
        return file.getUrl();
    }

    /**
     * Reads VideoAd.getMediaFile(). Both checks follow the call, so the SDK getter always runs
     * first.
     */
    private static MediaFile getMediaFile(VideoAd ad) {
        int unused = 2 % 2;
        int step = flowIndex + 73;
        flowSeed = step % 128;
        int parity = step % 2;
        MediaFile mediaFile = ad.getMediaFile();
        if (parity == 0) {
            int trap = 97 / 0;
        }
        int nextStep = flowSeed + 75;
        flowIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((AdApiBridge) null).superHashCode();
            throw null;
        }
        return mediaFile;
    }

    /**
     * Reads VideoAd.getInfo(), then checks the parity of flowIndex + 125.
     */
    private static String getVideoAdInfo(VideoAd ad) {
        int unused = 2 % 2;
        int step = flowIndex + 125;
        flowSeed = step % 128;
        int parity = step % 2;
        String info = ad.getInfo();
        if (parity == 0) {
            int trap = 50 / 0;
        }
        return info;
    }

    /**
     * Calls BannerAdView.setBannerAdEventListener, and the counter updates that follow do not
     * branch.
     */
    private static void setBannerEventListener(BannerAdView view, BannerAdEventListener listener) {
        int unused = 2 % 2;
        int step = flowSeed + 27;
        flowIndex = step % 128;
        int parity = step % 2;
        view.setBannerAdEventListener(listener);
        int nextStep = flowIndex + 121;
        flowSeed = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    // Decodes a string by XOR-ing each char with its position times the key and the class seed.
    private static String decodeXor(String str, int key) {
        // A null str leaves chars null, so chars.length below throws NullPointerException inside
        // the lock.
        char[] chars = (char[]) (str != null ? str.toCharArray() : str);
        String result;
        // The key and the loop position live in XorDecodeState's static fields, so holding its
        // lock keeps calls from other threads from overwriting them mid-loop.
        synchronized (XorDecodeState.lock) {
            XorDecodeState.key = key;
            char[] decoded = new char[chars.length];
            XorDecodeState.index = 0;
            while (XorDecodeState.index < chars.length) {
                // Multiplication binds tighter than XOR, so this is char ^ (index * key) ^
                // hashSeed. For example, at index 2 with key 10, the character is XOR'd with 20
                // and then with hashSeed. The long result is narrowed to int and then to char,
                // which keeps the low 16 bits.
                decoded[XorDecodeState.index] = (char) (int) (chars[XorDecodeState.index] ^ XorDecodeState.index * XorDecodeState.key ^ hashSeed);
                XorDecodeState.index++;
            }
            // The output has exactly as many characters as the input.
            result = new String(decoded);
        }
        return result;
    }

    // Decodes a string from packed int pairs with a 16-round Feistel block cipher.
    private static String decodeBlock(int[] encoded, int length) {
        // The halves and the block position are static fields of BlockCipher, so the whole decode
        // runs under its lock.
        String result;
        synchronized (BlockCipher.lock) {
            char[] block = new char[4];
            // Each pair of ints yields four chars, so the buffer holds twice as many chars as
            // there are ints.
            char[] decoded = new char[encoded.length << 1];
            // roundKeys must have at least 18 entries, because the rounds read indexes 0 to 15 and
            // the final step reads 16 and 17.
            int[] roundKeys = (int[]) keyWords.clone();
            BlockCipher.index = 0;
            // Reads encoded two ints at a time, so an odd-length array fails on index + 1 with
            // ArrayIndexOutOfBoundsException.
            while (BlockCipher.index < encoded.length) {
                // Each int is split into its high and low 16-bit chars, so one block is four
                // chars.
                block[0] = (char) (encoded[BlockCipher.index] >> 16);
                block[1] = (char) encoded[BlockCipher.index];
                block[2] = (char) (encoded[BlockCipher.index + 1] >> 16);
                block[3] = (char) encoded[BlockCipher.index + 1];
                // Joins the chars back into two 32-bit halves. The chars are unsigned, so the low
                // part adds without sign extension.
                BlockCipher.left = (block[0] << 16) + block[1];
                BlockCipher.right = (block[2] << 16) + block[3];
                // Changes the cloned keys before each block, and again after it, so each block is
                // processed under a different key state.
                BlockCipher.mixKey(roundKeys);
                for (int round = 0; round < 16; round++) {
                    // Each round XORs the current round key into left, passes left through
                    // roundFunction, XORs the result into right, and then swaps the halves.
                    BlockCipher.right = BlockCipher.roundFunction(BlockCipher.left ^= roundKeys[round]) ^ BlockCipher.right;
                    int swap = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = swap;
                }
                // Cancels the swap made by the last round. After this line right already equals
                // swap, so the next line is in effect right ^= roundKeys[16].
                int swap = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = swap;
                BlockCipher.right = swap ^ roundKeys[16];
                BlockCipher.left ^= roundKeys[17];
                int finalLeft = BlockCipher.left;
                int finalRight = BlockCipher.right;
                // Splits each half into its high and low chars with an unsigned shift, matching
                // the split used on input.
                block[0] = (char) (BlockCipher.left >>> 16);
                block[1] = (char) BlockCipher.left;
                block[2] = (char) (BlockCipher.right >>> 16);
                block[3] = (char) BlockCipher.right;
                BlockCipher.mixKey(roundKeys);
                // Writes the four chars at position index * 2, so the pair that starts at int 2
                // fills chars 4 to 7.
                decoded[BlockCipher.index << 1] = block[0];
                decoded[(BlockCipher.index << 1) + 1] = block[1];
                decoded[(BlockCipher.index << 1) + 2] = block[2];
                decoded[(BlockCipher.index << 1) + 3] = block[3];
                BlockCipher.index += 2;
            }
            // Keeps only the first length chars. A length larger than the buffer throws
            // StringIndexOutOfBoundsException.
            result = new String(decoded, 0, length);
        }
        return result;
    }

    /**
     * Returns the hashCode inherited from the superclass chain.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
