/*
 * Maps names received through the bridge to classes of the Vungle ads library, and to handlers
 * that read single values from Vungle ad objects. findClass switches on the name's hash code and
 * then confirms the match with equals against a decoded string, so a hash collision alone yields
 * null rather than a class. buildHandlers registers seven handlers; each casts its first argument
 * and calls an access method, which calls a private get method, which calls the Vungle getter.
 * getVersion obtains a version string through ReflectionHelper, and getSdkVersion trims it. Nearly
 * every method also updates the static counters flowToggle and flowCounter, which all methods
 * share.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerAdListener;
import com.vungle.ads.BannerAdSize;
import com.vungle.ads.BannerView;
import com.vungle.ads.BaseAd;
import com.vungle.ads.BaseAdListener;
import com.vungle.ads.BaseFullscreenAd;
import com.vungle.ads.BuildConfig;
import com.vungle.ads.FullscreenAd;
import com.vungle.ads.FullscreenAdListener;
import com.vungle.ads.InterstitialAd;
import com.vungle.ads.InterstitialAdListener;
import com.vungle.ads.RewardedAd;
import com.vungle.ads.RewardedAdListener;
import com.vungle.ads.VungleAds;
import com.vungle.ads.internal.AdInternal;
import com.vungle.ads.internal.model.AdAsset;
import com.vungle.ads.internal.model.AdPayload;
import com.vungle.ads.internal.model.AppNode;
import com.vungle.ads.internal.model.Placement;
import com.vungle.ads.internal.network.VungleApiClient;
import com.vungle.ads.internal.presenter.MRAIDPresenter;
import com.vungle.ads.internal.ui.AdActivity;
import com.vungle.ads.internal.ui.VungleActivity;
import com.vungle.ads.internal.ui.VungleWebClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fills in the BridgeBase overrides for the Vungle library: a name-to-class lookup, a
 * name-to-handler table and two version strings.
 */
public final class VungleClassResolver extends BridgeBase {

    /**
     * Returns the payload's ad unit by delegating to getAdUnit. The arithmetic around the call
     * only advances the shared counters; with the initial flowToggle of 1, next is 108 and
     * flowCounter becomes 108.
     */
    static AdPayload.AdUnit accessAdUnit(AdPayload payload) {
        int zero = 2 % 2;
        int next = flowToggle + 107;
        flowCounter = next % 128;
        int parity = next % 2;
        // getAdUnit also moves the counters, so by the next step flowCounter may differ from the
        // value set just above.
        AdPayload.AdUnit unit = getAdUnit(payload);
        if (parity != 0) {
            int failure = 53 / 0;
        }
        // Taking the value modulo 128 keeps both counters in 0..127, because they start
        // non-negative and only positive constants are added; with flowCounter 108, after is 207
        // and flowToggle becomes 79.
        int after = flowCounter + 99;
        flowToggle = after % 128;
        int afterParity = after % 2;
        return unit;
    }

    /**
     * Returns the download URL of a cacheable replacement, read by getUrl through
     * CacheableReplacement.getUrl().
     */
    static String accessUrl(AdPayload.CacheableReplacement replacement) {
        int zero = 2 % 2;
        int next = flowCounter + 33;
        flowToggle = next % 128;
        if (next % 2 == 0) {
            getUrl(replacement);
            throw null;
        }
        // A null replacement reaches getUrl and fails there with a NullPointerException when
        // getUrl is called on it.
        return getUrl(replacement);
    }

    /**
     * Reports whether the placement is a rewarded-video placement, using isRewardedVideo, which
     * calls Placement.isRewardedVideo().
     */
    static boolean accessRewardedVideo(Placement placement) {
        int zero = 2 % 2;
        int next = flowToggle + 71;
        flowCounter = next % 128;
        int parity = next % 2;
        // The result is taken before the second counter update, so that update cannot change the
        // returned value.
        boolean rewarded = isRewardedVideo(placement);
        int after = flowToggle + 81;
        flowCounter = after % 128;
        if (after % 2 != 0) {
            int failure = 87 / 0;
        }
        return rewarded;
    }

    /**
     * Returns the campaign string of an ad unit through getCampaign, which reads
     * AdUnit.getCampaign().
     */
    static String accessCampaign(AdPayload.AdUnit unit) {
        int zero = 2 % 2;
        int next = flowCounter + 31;
        flowToggle = next % 128;
        if (next % 2 == 0) {
            getCampaign(unit);
            throw null;
        }
        // getCampaign writes flowToggle itself, so the counter update after it starts from
        // whatever state getCampaign left.
        String campaign = getCampaign(unit);
        int after = flowCounter + 51;
        flowToggle = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return campaign;
    }

    /**
     * Returns the template settings object of an ad unit through getTemplateSettings, unchanged.
     */
    static AdPayload.TemplateSettings accessTemplateSettings(AdPayload.AdUnit unit) {
        int zero = 2 % 2;
        int next = flowToggle + 99;
        flowCounter = next % 128;
        int parity = next % 2;
        AdPayload.TemplateSettings settings = getTemplateSettings(unit);
        int after = flowCounter + 9;
        flowToggle = after % 128;
        int afterParity = after % 2;
        return settings;
    }

    /**
     * Returns the application id stored in an AppNode, read by getAppId through
     * AppNode.getAppId().
     */
    static String accessAppId(AppNode node) {
        int zero = 2 % 2;
        int next = flowCounter + 55;
        flowToggle = next % 128;
        int parity = next % 2;
        String appId = getAppId(node);
        if (parity == 0) {
            int failure = 53 / 0;
        }
        return appId;
    }

    /**
     * Returns the reference id of a placement through getReferenceId, which calls
     * Placement.getReferenceId().
     */
    static String accessReferenceId(Placement placement) {
        int zero = 2 % 2;
        int next = flowCounter + 27;
        flowToggle = next % 128;
        if (next % 2 == 0) {
            getReferenceId(placement);
            ((VungleClassResolver) null).superHashCode();
            throw null;
        }
        return getReferenceId(placement);
    }

    /**
     * Passes the class name to BridgeBase unchanged; this class keeps no per-instance state of its
     * own.
     */
    public VungleClassResolver(String className) {
        super(className);
    }

    /**
     * Returns the leading part of the version from getVersion: the text before the first match of
     * a decoded separator. String.split treats that separator as a regular expression, and index 0
     * always exists in the array split returns.
     */
    @Override
    public final String getSdkVersion() {
        int zero = 2 % 2;
        int next = flowToggle + 105;
        flowCounter = next % 128;
        int parity = next % 2;
        String version;
        try {
            // If getVersion returns null, split throws a NullPointerException, which the catch
            // below turns into a null result.
            String versionName = getVersion();
            // These decode arguments come from framework calls made at run time, so the length,
            // shift and rotation depend on what those calls return on the device.
            int length = 1 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            int shift = 138 - TextUtils.indexOf("", "");
            float maxVolume = AudioTrack.getMaxVolume();
            // The nested conditional turns maxVolume into its sign: -1, 0 or 1.
            version = versionName.split(decodeWithKey(length, true, shift, "",
                    maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1).intern())[0];
        } catch (Throwable e) {
            // Catching Throwable means a decode failure, a null version or a bad pattern all give
            // callers null instead of an exception.
            return null;
        }
        int after = flowCounter + 41;
        flowToggle = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return version;
    }

    /**
     * Asks the loader from ReflectionHelper.getInstance() for a String, passing BuildConfig.class
     * and a decoded name, and returns that value. Any Throwable from the lookup or from decoding
     * is swallowed and null is returned.
     */
    @Override
    public final String getVersion() {
        int zero = 2 % 2;
        int next = flowCounter + 119;
        flowToggle = next % 128;
        int parity = next % 2;
        String versionName;
        try {
            ReflectionHelper rh = ReflectionHelper.getInstance();
            // getSdkVersion relies on this value; when it is null, getSdkVersion returns null too.
            versionName = rh.getLoader().findClass(BuildConfig.class,
                    decodeWithKey(14 - TextUtils.getCapsMode("", 0, 0), true, Color.green(0) + 169,
                            "",
                            2 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern());
        } catch (Throwable e) {
            return null;
        }
        int after = flowCounter + 79;
        flowToggle = after % 128;
        int afterParity = after % 2;
        return versionName;
    }

    /**
     * Resolves a bridge name to a Vungle class or returns null. Each case first matches the name's
     * hash code and then checks equals against a decoded literal, so a different string with a
     * colliding hash still falls to null. Two pairs of cases map different names to the same class
     * (BannerView, and AdActivity). Two cases leave the switch with break and so return
     * VungleActivity. A null name throws a NullPointerException from hashCode.
     */
    @Override
    final Class findClass(String name) {
        int zero = 2 % 2;
        // Switching on the hash first means only the single candidate literal for that hash is
        // decoded; the others are never decoded on this call.
        switch (name.hashCode()) {
            case -1836618638:
                if (name.equals(decodeWithTable("", new int[]{}, false).intern())) {
                    return AdActivity.class;
                }
                return null;
            case -1791176561:
                if (name.equals(decodeWithTable("", new int[]{}, false).intern())) {
                    // Counter updates here do not change the result; BannerAd is returned
                    // whichever parity comes out.
                    int next = flowCounter + 5;
                    flowToggle = next % 128;
                    int parity = next % 2;
                    return BannerAd.class;
                }
                return null;
            case -1560947009:
                if (name.equals(decodeWithTable("", new int[]{}, false).intern())) {
                    return BannerView.class;
                }
                return null;
            case -1494265129:
                if (name.equals(decodeWithKey((ViewConfiguration.getTapTimeout() >> 16) + 41, true,
                        Drawable.resolveOpacity(0, 0) + 192,
                        "",
                        31 - Color.red(0)).intern())) {
                    // break, not return, sends this match to the shared return of VungleActivity
                    // after the switch.
                    break;
                }
                return null;
            case -1435839138:
                if (name.equals(decodeWithTable("", new int[]{}, false).intern())) {
                    return FullscreenAd.class;
                }
                return null;
            case -1179107681: {
                // Each argument mixes a constant with a framework call or with a sign expression
                // that maps a value to -1, 0 or 1; the resulting length must not exceed the length
                // of the encoded text, or decodeWithKey fails.
                int length = MotionEvent.axisFromString("") + 10;
                int shift = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 193;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (name.equals(decodeWithKey(length, false, shift, "",
                        (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 4).intern())) {
                    return VungleAds.class;
                }
                return null;
            }
            case -609786639: {
                int length = 10 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                if (name.equals(decodeWithKey(length, false,
                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 190,
                        "", 5 - Color.red(0)).intern())) {
                    return RewardedAd.class;
                }
                return null;
            }
            case -498709917:
                if (name.equals(decodeWithKey(21 - TextUtils.indexOf("", '0'), false,
                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 196,
                        "",
                        10 - TextUtils.getTrimmedLength("")).intern())) {
                    int next = flowToggle + 111;
                    flowCounter = next % 128;
                    if (next % 2 != 0) {
                        return null;
                    }
                    return InterstitialAdListener.class;
                }
                return null;
            case -498060603: {
                float minVolume = AudioTrack.getMinVolume();
                if (name.equals(decodeWithKey((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 9, true,
                        195 - (ViewConfiguration.getTouchSlop() >> 8),
                        "",
                        (ViewConfiguration.getFadingEdgeLength() >> 16) + 4).intern())) {
                    return Placement.class;
                }
                return null;
            }
            case -486531311:
                if (name.equals(decodeWithTable("", new int[]{}, true).intern())) {
                    return MRAIDPresenter.class;
                }
                return null;
            case -393802555: {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (name.equals(decodeWithKey(17 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                        false, TextUtils.getOffsetBefore("", 0) + 193,
                        "",
                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 10).intern())) {
                    return RewardedAdListener.class;
                }
                return null;
            }
            case -43797322: {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (name.equals(decodeWithKey(21 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), false,
                        193 - Color.red(0),
                        "",
                        17 - KeyEvent.getDeadChar(0, 0)).intern())) {
                    return AdPayload.CacheableReplacement.class;
                }
                return null;
            }
            case 307971376:
                if (name.equals(decodeWithTable("", new int[]{}, false).intern())) {
                    return BannerAdSize.class;
                }
                return null;
            case 320151695:
                // Passes null as the mask source, so decodeWithTable skips its unmasking loop for
                // this name while slicing, rotating, reversing and shifting as usual.
                if (name.equals(decodeWithTable(null, new int[]{}, true).intern())) {
                    int next = flowCounter + 67;
                    flowToggle = next % 128;
                    if (next % 2 == 0) {
                        return null;
                    }
                    return InterstitialAd.class;
                }
                return null;
            case 324239304:
                if (name.equals(decodeWithKey(13 - TextUtils.indexOf("", '0', 0, 0), true, TextUtils.indexOf("", '0', 0) + 192,
                        "",
                        Gravity.getAbsoluteGravity(0, 0) + 1).intern())) {
                    return BaseAdListener.class;
                }
                return null;
            case 389759008:
                if (name.equals(decodeWithTable("", new int[]{}, true).intern())) {
                    return AdInternal.class;
                }
                return null;
            case 484680813:
                if (name.equals(decodeWithKey((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 7, false,
                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 189,
                        "", 1 - Color.argb(0, 0, 0, 0)).intern())) {
                    return AdAsset.class;
                }
                return null;
            case 870529955:
                if (name.equals(decodeWithTable("", new int[]{}, false).intern())) {
                    return AppNode.class;
                }
                return null;
            case 961844241:
                if (name.equals(decodeWithKey(10 - Color.alpha(0), false, 193 - View.combineMeasuredStates(0, 0),
                        "", TextUtils.indexOf("", "") + 1).intern())) {
                    return BannerView.class;
                }
                return null;
            case 989853769:
                if (name.equals(decodeWithKey(37 - TextUtils.getCapsMode("", 0, 0), false,
                        190 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                        "",
                        KeyEvent.getDeadChar(0, 0) + 7).intern())) {
                    return AdActivity.class;
                }
                return null;
            case 1205766784:
                if (name.equals(decodeWithTable("", new int[]{}, true).intern())) {
                    int next = flowToggle + 51;
                    flowCounter = next % 128;
                    if (next % 2 != 0) {
                        return null;
                    }
                    break;
                }
                return null;
            case 1208038126:
                if (name.equals(decodeWithTable("", new int[]{}, true).intern())) {
                    int next = flowToggle + 13;
                    flowCounter = next % 128;
                    int parity = next % 2;
                    return VungleWebClient.class;
                }
                return null;
            case 1442693170:
                if (name.equals(decodeWithKey(20 - TextUtils.indexOf("", "", 0), false,
                        (ViewConfiguration.getFadingEdgeLength() >> 16) + 195,
                        "",
                        KeyEvent.keyCodeFromString("") + 6).intern())) {
                    return FullscreenAdListener.class;
                }
                return null;
            case 1505622627: {
                int length = View.MeasureSpec.getMode(0) + 16;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                float minVolume = AudioTrack.getMinVolume();
                if (name.equals(decodeWithKey(length, true,
                        194 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                        "",
                        2 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern())) {
                    return BannerAdListener.class;
                }
                return null;
            }
            case 1839869899:
                if (name.equals(decodeWithKey(9 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), false,
                        190 - View.MeasureSpec.getMode(0), "",
                        3 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())) {
                    int next = flowCounter + 85;
                    flowToggle = next % 128;
                    int parity = next % 2;
                    return AdPayload.class;
                }
                return null;
            case 1853648591:
                if (name.equals(decodeWithKey(Drawable.resolveOpacity(0, 0) + 16, true, Color.alpha(0) + 192,
                        "",
                        TextUtils.indexOf("", '0', 0, 0) + 13).intern())) {
                    return BaseFullscreenAd.class;
                }
                return null;
            case 1930966324: {
                int length = 15 - View.resolveSize(0, 0);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                float pointLength = PointF.length(0.0F, 0.0F);
                if (name.equals(decodeWithKey(length, true, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 192,
                        "",
                        (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 10).intern())) {
                    return VungleApiClient.class;
                }
                return null;
            }
            case 1982630644:
                if (name.equals(decodeWithTable("", new int[]{}, true).intern())) {
                    return BaseAd.class;
                }
                return null;
            // Any hash not listed here returns null without decoding anything.
            default:
                return null;
        }
        // Reached only from the two cases that break out of the switch after their equals check
        // passes.
        return VungleActivity.class;
    }

    /**
     * Builds a fresh map of handler name to Handler on each call, so callers get a map they can
     * change without affecting later calls. Every handler ignores its callback and reads only
     * args.get(0). An empty list throws IndexOutOfBoundsException, and an argument of the wrong
     * type throws ClassCastException. If two decoded keys were equal, HashMap.put would keep only
     * the later handler.
     */
    @Override
    final Map<String, Handler> buildHandlers() {
        int zero = 2 % 2;
        Map<String, Handler> handlers = new HashMap<String, Handler>();
        VungleClassResolver self = this;

        // The first three keys come from decodeWithTable, and each is interned before being used
        // as a key.
        handlers.put(decodeWithTable("", new int[]{}, false).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // A null first argument passes the cast and then fails inside getAdUnit when
                // adUnit() is called on it.
                return VungleClassResolver.accessAdUnit((AdPayload) args.get(0));
            }
        });
        handlers.put(decodeWithTable("", new int[]{}, false).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                return VungleClassResolver.accessAppId((AppNode) args.get(0));
            }
        });
        handlers.put(decodeWithTable("", new int[]{}, false).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                return VungleClassResolver.accessUrl((AdPayload.CacheableReplacement) args.get(0));
            }
        });
        // Campaign lookup expects an AdPayload.AdUnit, which is the value the ad-unit handler
        // returns, so a caller can chain the two handlers.
        handlers.put(decodeWithKey(11 - KeyEvent.keyCodeFromString(""), false, 193 - android.os.Process.getGidForName(""),
                "",
                6 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                return VungleClassResolver.accessCampaign((AdPayload.AdUnit) args.get(0));
            }
        });
        float complexToFloat = TypedValue.complexToFloat(0);
        handlers.put(decodeWithKey((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 14, false,
                194 - (android.os.Process.myTid() >> 22),
                "", 10 - ImageFormat.getBitsPerPixel(0)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                return VungleClassResolver.accessReferenceId((Placement) args.get(0));
            }
        });
        handlers.put(decodeWithTable("", new int[]{}, false).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                return VungleClassResolver.accessTemplateSettings((AdPayload.AdUnit) args.get(0));
            }
        });
        // The sign of the packed position sets the decode length around 15.
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        handlers.put(decodeWithKey(15 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), true,
                195 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                "",
                5 - Drawable.resolveOpacity(0, 0)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                return VungleClassResolver.accessRewardedVideo((Placement) args.get(0));
            }
        });
        // The counter update comes after all seven puts, so the returned map is complete before it
        // runs.
        int next = flowToggle + 101;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            int failure = 0 / 0;
        }
        return handlers;
    }

    /**
     * Calls AdPayload.adUnit() and returns the result as is. flowToggle is written twice, and only
     * the second value, taken from flowCounter + 1, remains.
     */
    private static AdPayload.AdUnit getAdUnit(AdPayload payload) {
        int zero = 2 % 2;
        int next = flowCounter + 99;
        flowToggle = next % 128;
        int parity = next % 2;
        AdPayload.AdUnit unit = payload.adUnit();
        int after = flowCounter + 1;
        flowToggle = after % 128;
        int afterParity = after % 2;
        return unit;
    }

    /**
     * Reads the application id from the node with AppNode.getAppId(); a null node throws a
     * NullPointerException at that call.
     */
    private static String getAppId(AppNode appNode) {
        int zero = 2 % 2;
        int next = flowToggle + 27;
        flowCounter = next % 128;
        int parity = next % 2;
        // The value is returned unchanged; no trimming or validation is done here.
        String appId = appNode.getAppId();
        int after = flowCounter + 7;
        flowToggle = after % 128;
        int afterParity = after % 2;
        return appId;
    }

    /**
     * Reads CacheableReplacement.getUrl() and returns it unchanged to accessUrl.
     */
    private static String getUrl(AdPayload.CacheableReplacement cacheableReplacement) {
        int zero = 2 % 2;
        int next = flowToggle + 3;
        flowCounter = next % 128;
        int parity = next % 2;
        String url = cacheableReplacement.getUrl();
        if (parity != 0) {
            int failure = 61 / 0;
        }
        int after = flowToggle + 11;
        flowCounter = after % 128;
        int afterParity = after % 2;
        return url;
    }

    /**
     * Reads AdUnit.getCampaign() and returns it unchanged to accessCampaign.
     */
    private static String getCampaign(AdPayload.AdUnit adUnit) {
        int zero = 2 % 2;
        int next = flowCounter + 73;
        flowToggle = next % 128;
        int parity = next % 2;
        String campaign = adUnit.getCampaign();
        int after = flowCounter + 57;
        flowToggle = after % 128;
        int afterParity = after % 2;
        return campaign;
    }

    /**
     * Calls Placement.getReferenceId() and returns it unchanged to accessReferenceId.
     */
    private static String getReferenceId(Placement placement) {
        int zero = 2 % 2;
        int next = flowCounter + 97;
        flowToggle = next % 128;
        if (next % 2 == 0) {
            placement.getReferenceId();
            ((VungleClassResolver) null).superHashCode();
            throw null;
        }
        return placement.getReferenceId();
    }

    /**
     * Calls AdUnit.getTemplateSettings() and returns the object unchanged to
     * accessTemplateSettings.
     */
    private static AdPayload.TemplateSettings getTemplateSettings(AdPayload.AdUnit adUnit) {
        int zero = 2 % 2;
        int next = flowToggle + 79;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            adUnit.getTemplateSettings();
            throw null;
        }
        AdPayload.TemplateSettings templateSettings = adUnit.getTemplateSettings();
        int after = flowCounter + 89;
        flowToggle = after % 128;
        int afterParity = after % 2;
        return templateSettings;
    }

    /**
     * Calls Placement.isRewardedVideo() and returns the flag to accessRewardedVideo.
     */
    private static boolean isRewardedVideo(Placement placement) {
        int zero = 2 % 2;
        int next = flowToggle + 113;
        flowCounter = next % 128;
        int parity = next % 2;
        boolean rewardedVideo = placement.isRewardedVideo();
        int after = flowToggle + 69;
        flowCounter = after % 128;
        if (after % 2 != 0) {
            int failure = 14 / 0;
        }
        return rewardedVideo;
    }

    // Counters that drive the control-flow branches spread through this class.
    private static int flowCounter;
    /**
     * Subtracted from every character in decodeWithKey after charShift is added, so the net shift
     * per character is charShift - 93.
     */
    private static int charOffset = 93;
    /**
     * Starts at 1, while flowCounter starts at the default 0; every update reduces them modulo
     * 128.
     */
    private static int flowToggle = 1;
    /**
     * Shared table that decodeWithTable copies slices from; it is package-visible and not final,
     * so a slice is read from whatever array the field holds at call time.
     */
    static char[] encodedChars = {};

    // Shifts each character, rotates the result and optionally reverses it.
    private static String decodeWithKey(int length, boolean reverse, int charShift,
            String encoded, int rotation) {
        // A null encoded string gives a null source array, which the loop below never reads only
        // when length is 0.
        char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String result;
        // The loop index and the other scratch values live in static fields of DecodeState2, so
        // this lock keeps concurrent decodes from sharing one index.
        synchronized (DecodeState2.lock) {
            // length sets the output size and may be smaller than the input, in which case the
            // trailing input characters are ignored.
            char[] decodeOp5 = new char[length];
            DecodeState2.index = 0;
            while (DecodeState2.index < length) {
                DecodeState2.shift = source[DecodeState2.index];
                // Each output character is source + charShift - charOffset, truncated to 16 bits
                // by the char cast; for example 'A' (65) with charShift 100 gives 165, then 72
                // after subtracting 93.
                decodeOp5[DecodeState2.index] = (char) (DecodeState2.shift + charShift);
                decodeOp5[DecodeState2.index] -= charOffset;
                DecodeState2.index++;
            }
            // Rotates left by rotation: for length 5 and rotation 2, "abcde" becomes "cdeab".
            // rotation must not exceed length, or System.arraycopy throws.
            if (rotation > 0) {
                DecodeState2.offset = rotation;
                char[] out = new char[length];
                System.arraycopy(decodeOp5, 0, out, 0, length);
                // The copy in out is needed because both arraycopy calls write into decodeOp5
                // while reading the original order.
                System.arraycopy(out, 0, decodeOp5, length - DecodeState2.offset, DecodeState2.offset);
                System.arraycopy(out, DecodeState2.offset, decodeOp5, 0, length - DecodeState2.offset);
            }
            // Reversal runs after rotation, and the order matters: "cdeab" reverses to "baedc",
            // while reversing first and then rotating gives "cbaed".
            if (reverse) {
                char[] swapped = new char[length];
                DecodeState2.index = 0;
                while (DecodeState2.index < length) {
                    swapped[DecodeState2.index] = decodeOp5[length - DecodeState2.index - 1];
                    DecodeState2.index++;
                }
                decodeOp5 = swapped;
            }
            // The new String is built inside the lock, so the shared index cannot change while the
            // result is formed.
            result = new String(decodeOp5);
        }
        return result;
    }

    // Reads a slice of the shared character table, then unmasks, rotates, reverses and shifts it.
    private static String decodeWithTable(String s, int[] compactIntArray, boolean reverse) {
        // Any Throwable, including UnsupportedEncodingException from getBytes, is rethrown
        // unchecked by the catch below.
        try {
            // The bytes of s act as a per-character bit mask; a null s leaves bytes null and turns
            // masking off.
            byte[] bytes = (byte[]) (s != null ? s.getBytes("") : s);
            String result;
            // CipherState2 holds the shared loop index, so decodes are serialized on its lock.
            synchronized (CipherState2.lock) {
                // The array must hold at least four entries: start offset in encodedChars, slice
                // length, subtracted shift and rotation amount.
                int i = compactIntArray[0];
                int i2 = compactIntArray[1];
                int i3 = compactIntArray[2];
                int i4 = compactIntArray[3];
                char[] cArr = encodedChars;
                char[] cArr2 = new char[i2];
                // Copying the slice means the later steps never change encodedChars itself; start
                // + length must lie within the table.
                System.arraycopy(cArr, i, cArr2, 0, i2);
                if (bytes != null) {
                    char[] cArr3 = new char[i2];
                    CipherState2.index = 0;
                    char c = 0;
                    while (CipherState2.index < i2) {
                        // Each output is twice the input, plus the mask bit, minus the previous
                        // output. For inputs 5 and 6 with bits 1 and 0: 10 + 1 - 0 = 11, then 12 -
                        // 11 = 1. The mask must be at least as long as the slice.
                        if (bytes[CipherState2.index] == 1) {
                            cArr3[CipherState2.index] = (char) (((cArr2[CipherState2.index] << 1) + 1) - c);
                        } else {
                            cArr3[CipherState2.index] = (char) ((cArr2[CipherState2.index] << 1) - c);
                        }
                        // The previous output feeds the next character, so this loop must run in
                        // order and cannot be split.
                        c = cArr3[CipherState2.index];
                        CipherState2.index++;
                    }
                    cArr2 = cArr3;
                }
                // Same left rotation as in decodeWithKey; here it follows unmasking and comes
                // before reversal.
                if (i4 > 0) {
                    char[] cArr4 = new char[i2];
                    System.arraycopy(cArr2, 0, cArr4, 0, i2);
                    int i5 = i2 - i4;
                    System.arraycopy(cArr4, 0, cArr2, i5, i4);
                    System.arraycopy(cArr4, i4, cArr2, 0, i5);
                }
                if (reverse) {
                    char[] cArr5 = new char[i2];
                    CipherState2.index = 0;
                    while (CipherState2.index < i2) {
                        cArr5[CipherState2.index] = cArr2[i2 - CipherState2.index - 1];
                        CipherState2.index++;
                    }
                    cArr2 = cArr5;
                }
                // The shift is applied last and only when positive, subtracting compactIntArray[2]
                // from each character.
                if (i3 > 0) {
                    for (CipherState2.index = 0; CipherState2.index < i2; CipherState2.index++) {
                        cArr2[CipherState2.index] = (char) (cArr2[CipherState2.index] - compactIntArray[2]);
                    }
                }
                // Built inside the lock, like the result in decodeWithKey.
                result = new String(cArr2);
            }
            return result;
        } catch (Throwable thrown) {
            // sneakyThrow throws before returning; writing throw here only tells the compiler this
            // path ends.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is rethrown unchanged
        // while the compiler treats it as unchecked; the RuntimeException return type lets callers
        // write throw sneakyThrow(t).
        throw (T) thrown;
    }

    /**
     * Returns hashCode as BridgeBase or its ancestors compute it, skipping any override in this
     * class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
