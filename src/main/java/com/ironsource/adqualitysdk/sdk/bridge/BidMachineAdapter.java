/*
 * Exposes a set of BidMachine SDK classes and ad fields to a generic bridge that looks things up
 * by string key. findClass turns a key into one of the SDK's classes. buildHandlers returns a map
 * from keys to Handler objects, each of which unpacks a positional argument list and calls one
 * static helper. getSdkVersion reads a static field of BidMachine by reflection. Every key and
 * field name is produced at run time by decodeString from charTable and xorKey, which the static
 * initializer fills once when the class loads. The helpers and several findClass branches also
 * advance the shared counters opIndexA and opIndexB, always modulo 128.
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

import com.explorestack.iab.mraid.MraidActivity;
import com.explorestack.iab.mraid.MraidAdView;
import com.explorestack.iab.mraid.MraidDialogActivity;
import com.explorestack.iab.mraid.MraidInterstitial;
import com.explorestack.iab.mraid.MraidInterstitialListener;
import com.explorestack.iab.mraid.MraidView;
import com.explorestack.iab.mraid.MraidViewListener;
import com.explorestack.iab.vast.VastViewListener;
import com.explorestack.iab.vast.activity.VastActivity;
import com.explorestack.iab.vast.activity.VastView;
import com.explorestack.protobuf.Any;
import com.explorestack.protobuf.ByteString;
import com.explorestack.protobuf.adcom.Ad;

import io.bidmachine.AdContentType;
import io.bidmachine.AdFullScreenListener;
import io.bidmachine.AdListener;
import io.bidmachine.AdRequest;
import io.bidmachine.AdRequestParameters;
import io.bidmachine.AdView;
import io.bidmachine.AdsType;
import io.bidmachine.BidMachine;
import io.bidmachine.BidMachineAd;
import io.bidmachine.CreativeFormat;
import io.bidmachine.FullScreenAd;
import io.bidmachine.ImageData;
import io.bidmachine.MediaAssetType;
import io.bidmachine.banner.BannerListener;
import io.bidmachine.banner.BannerView;
import io.bidmachine.interstitial.InterstitialAd;
import io.bidmachine.interstitial.InterstitialListener;
import io.bidmachine.nativead.NativeAd;
import io.bidmachine.nativead.NativeListener;
import io.bidmachine.nativead.view.MediaView;
import io.bidmachine.nativead.view.NativeMediaView;
import io.bidmachine.nativead.view.VideoPlayerActivity;
import io.bidmachine.protobuf.RequestExtension;
import io.bidmachine.rewarded.RewardedAd;
import io.bidmachine.rewarded.RewardedListener;
import io.bidmachine.richmedia.RichMediaListener;
import io.bidmachine.richmedia.RichMediaView;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Overrides getSdkVersion, findClass and buildHandlers from BridgeBase. The constructor only
 * forwards the name, so all per-instance behaviour comes from the superclass plus the three
 * overrides.
 */
public final class BidMachineAdapter extends BridgeBase {

    /**
     * Shared step counters that the helpers read and rewrite. Each write stores the other counter
     * (or the same one) plus a fixed constant, taken modulo 128. Since the operands are never
     * negative, both values stay in 0..127. For example, opIndexB at 127 plus 123 gives 250, which
     * becomes 122.
     */
    private static int opIndexA;
    private static int opIndexB = 1;
    static {
        // Runs once at class load, so charTable and xorKey are ready before any decodeString call
        // from findClass, buildHandlers or getSdkVersion.
        try {
            // 1179 is the full table size, so any decodeString call must keep offset plus length
            // at or below it.
            char[] table = new char[1179];
            // ISO-8859-1 turns each string char into exactly one byte. asCharBuffer then reads
            // those bytes two at a time as big-endian chars, since a freshly wrapped ByteBuffer is
            // big-endian, which yields 1179 chars.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 1179);
            charTable = table;
            // Multiplier that decodeString scales by each character's position. It is fixed for
            // the life of the class.
            xorKey = 5367741728903270101L;
        } catch (Throwable thrown) {
            // Catching Throwable is needed because getBytes declares the checked
            // UnsupportedEncodingException. rethrow passes any failure on unchanged. A throw from
            // a static initializer surfaces as an ExceptionInInitializerError (unless it is
            // already an Error), and the class then cannot be used.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the markup string of an Ad.Display and backs the first handler in buildHandlers. The
     * counter updates before and after the getter do not alter the returned string.
     */
    private static String extractDisplayAdm(Ad.Display display) {
        int first = opIndexB + 47;
        opIndexA = first % 128;
        int firstParity = first % 2;
        String adm = display.getAdm();
        int second = opIndexB + 111;
        opIndexA = second % 128;
        int secondParity = second % 2;
        return adm;
    }

    /**
     * Video counterpart of extractDisplayAdm: returns the adm of an Ad.Video that was obtained
     * through extractVideo or passed in directly.
     */
    private static String extractVideoAdm(Ad.Video video) {
        int first = opIndexA + 3;
        opIndexB = first % 128;
        int firstParity = first % 2;
        String adm = video.getAdm();
        if (firstParity == 0) {
            int failure = 1 / 0;
        }
        int second = opIndexB + 41;
        opIndexA = second % 128;
        int secondParity = second % 2;
        return adm;
    }

    /**
     * Returns the bundle entry at position index of the ad. The index arrives unboxed from the
     * second slot of the handler's argument list, so it must be a valid position in the ad's
     * bundle list.
     */
    private static String extractBundle(Ad ad, int index) {
        int first = opIndexA + 9;
        opIndexB = first % 128;
        if (first % 2 == 0) {
            ad.getBundle(index);
            ((BidMachineAdapter) null).superHashCode();
            throw null;
        }
        String bundle = ad.getBundle(index);
        int second = opIndexB + 11;
        opIndexA = second % 128;
        if (second % 2 != 0) {
            ((BidMachineAdapter) null).superHashCode();
            throw null;
        }
        return bundle;
    }

    /**
     * Returns the display part of an Ad. Its result is what the display-markup and banner handlers
     * expect as their first argument.
     */
    private static Ad.Display extractDisplay(Ad ad) {
        int first = opIndexB + 65;
        opIndexA = first % 128;
        int firstParity = first % 2;
        Ad.Display display = ad.getDisplay();
        int second = opIndexB + 117;
        opIndexA = second % 128;
        int secondParity = second % 2;
        return display;
    }

    /**
     * Returns the banner inside a display. Its output feeds extractBannerExtensions.
     */
    private static Ad.Display.Banner extractBanner(Ad.Display display) {
        int first = opIndexB + 33;
        opIndexA = first % 128;
        int firstParity = first % 2;
        Ad.Display.Banner banner = display.getBanner();
        int second = opIndexB + 59;
        opIndexA = second % 128;
        int secondParity = second % 2;
        return banner;
    }

    /**
     * Returns the banner's list of extension messages wrapped as protobuf Any. Each element can be
     * passed to extractProtoValue and then to toUtf8String to reach text.
     */
    private static List<Any> extractBannerExtensions(Ad.Display.Banner banner) {
        int first = opIndexA + 125;
        opIndexB = first % 128;
        if (first % 2 == 0) {
            banner.getExtProtoList();
            throw null;
        }
        List<Any> extensions = banner.getExtProtoList();
        int second = opIndexA + 37;
        opIndexB = second % 128;
        if (second % 2 == 0) {
            ((BidMachineAdapter) null).superHashCode();
            throw null;
        }
        return extensions;
    }

    /**
     * Returns the video part of an Ad. Its output is the input type for extractVideoAdm.
     */
    private static Ad.Video extractVideo(Ad ad) {
        int first = opIndexB + 117;
        opIndexA = first % 128;
        int firstParity = first % 2;
        Ad.Video video = ad.getVideo();
        int second = opIndexA + 49;
        opIndexB = second % 128;
        int secondParity = second % 2;
        return video;
    }

    /**
     * Returns the ad-level extension list of Any messages. This is the same element type as the
     * banner extensions, so both feed the same extractProtoValue step.
     */
    private static List<Any> extractExtProtoList(Ad ad) {
        int first = opIndexB + 45;
        opIndexA = first % 128;
        int firstParity = first % 2;
        List<Any> extensions = ad.getExtProtoList();
        int second = opIndexA + 119;
        opIndexB = second % 128;
        if (second % 2 == 0) {
            ((BidMachineAdapter) null).superHashCode();
            throw null;
        }
        return extensions;
    }

    /**
     * Returns the packed payload bytes of an Any message. In protobuf, this excludes the type URL
     * that Any carries separately.
     */
    private static ByteString extractProtoValue(Any any) {
        int first = opIndexB + 73;
        opIndexA = first % 128;
        int firstParity = first % 2;
        ByteString value = any.getValue();
        int second = opIndexA + 97;
        opIndexB = second % 128;
        if (second % 2 == 0) {
            ((BidMachineAdapter) null).superHashCode();
            throw null;
        }
        return value;
    }

    /**
     * Decodes the ByteString as UTF-8 text. This is the last step of the chain extension list,
     * Any, ByteString, String.
     */
    private static String toUtf8String(ByteString byteString) {
        int first = opIndexB + 13;
        opIndexA = first % 128;
        int firstParity = first % 2;
        String text = byteString.toStringUtf8();
        if (firstParity != 0) {
            int failure = 65 / 0;
        }
        return text;
    }

    /**
     * Returns the advertiser domain at position index. As with extractBundle, the index comes from
     * the handler's second slot and must lie within the ad's domain list.
     */
    private static String extractAdomain(Ad ad, int index) {
        int first = opIndexB + 31;
        opIndexA = first % 128;
        int firstParity = first % 2;
        String adomain = ad.getAdomain(index);
        int second = opIndexB + 101;
        opIndexA = second % 128;
        if (second % 2 != 0) {
            int failure = 81 / 0;
        }
        return adomain;
    }

    /**
     * Returns the identifier of the Ad protobuf message.
     */
    private static String extractAdId(Ad ad) {
        int first = opIndexA + 93;
        opIndexB = first % 128;
        if (first % 2 == 0) {
            ad.getId();
            ((BidMachineAdapter) null).superHashCode();
            throw null;
        }
        return ad.getId();
    }

    /**
     * Returns the placement identifier stored in the request parameters handed to the bridge.
     */
    private static String extractPlacementId(AdRequestParameters parameters) {
        int first = opIndexA + 111;
        opIndexB = first % 128;
        int firstParity = first % 2;
        String placementId = parameters.getPlacementId();
        if (firstParity == 0) {
            int failure = 87 / 0;
        }
        int second = opIndexB + 1;
        opIndexA = second % 128;
        if (second % 2 != 0) {
            ((BidMachineAdapter) null).superHashCode();
            throw null;
        }
        return placementId;
    }

    /**
     * Chains two getters, so it requires getAdsType() to return a non-null AdsType. It returns
     * that type's name.
     */
    private static String extractAdsTypeName(AdRequestParameters parameters) {
        int first = opIndexA + 3;
        opIndexB = first % 128;
        int firstParity = first % 2;
        String name = parameters.getAdsType().getName();
        if (firstParity == 0) {
            int failure = 3 / 0;
        }
        return name;
    }

    /**
     * Returns the seller identifier carried in a BidMachine RequestExtension message.
     */
    private static String extractSellerId(RequestExtension extension) {
        int first = opIndexA + 121;
        opIndexB = first % 128;
        int firstParity = first % 2;
        String sellerId = extension.getSellerId();
        int second = opIndexA + 121;
        opIndexB = second % 128;
        int secondParity = second % 2;
        return sellerId;
    }

    /**
     * Installs the listener on the interstitial ad so that the SDK's interstitial callbacks reach
     * it. The matching handler returns null because there is no result.
     */
    private static void setInterstitialListener(InterstitialAd ad, InterstitialListener listener) {
        int first = opIndexA + 55;
        opIndexB = first % 128;
        int firstParity = first % 2;
        ad.setListener(listener);
        if (firstParity == 0) {
            throw null;
        }
        int second = opIndexB + 123;
        opIndexA = second % 128;
        int secondParity = second % 2;
    }

    /**
     * Same as setInterstitialListener, but for rewarded ads and RewardedListener.
     */
    private static void setRewardedListener(RewardedAd ad, RewardedListener listener) {
        int first = opIndexA + 117;
        opIndexB = first % 128;
        int firstParity = first % 2;
        ad.setListener(listener);
        if (firstParity == 0) {
            int failure = 14 / 0;
        }
        int second = opIndexB + 53;
        opIndexA = second % 128;
        int secondParity = second % 2;
    }

    /**
     * Registers the banner listener on the banner view. Unlike the two ad setters, this path only
     * touches the counters around the call.
     */
    private static void setBannerListener(BannerView view, BannerListener listener) {
        int first = opIndexB + 17;
        opIndexA = first % 128;
        int firstParity = first % 2;
        view.setListener(listener);
        int second = opIndexB + 19;
        opIndexA = second % 128;
        int secondParity = second % 2;
    }

    /**
     * Passes the bridge name straight to BridgeBase. All lookup tables are created on demand by
     * findClass and buildHandlers.
     */
    public BidMachineAdapter(String name) {
        super(name);
    }

    /**
     * Reads a static field of BidMachine by reflection through ReflectionHelper's field reader.
     * The field name is produced by decodeString and interned, so equal names share one String
     * instance.
     */
    @Override
    public final String getSdkVersion() {
        // Advances opIndexB from opIndexA. The parity chooses which of the two argument sets is
        // passed to decodeString for the field name.
        int step = opIndexA + 61;
        opIndexB = step % 128;
        int parity = step % 2;
        try {
            return (parity == 0 ? ReflectionHelper.getInstance().getFieldReader() : ReflectionHelper.getInstance().getFieldReader()).readStaticField(BidMachine.class,
                    (parity == 0 ? decodeString((char) (57234 % TextUtils.getOffsetBefore("", 0)), TextUtils.getOffsetBefore("", 0), 45 - ExpandableListView.getPackedPositionGroup(1L)) :
                            decodeString((char) (57234 - TextUtils.getOffsetBefore("", 0)), TextUtils.getOffsetBefore("", 0), ExpandableListView.getPackedPositionGroup(0L) + 12)).intern());

        } catch (Exception e) {
            // Any Exception from decoding the name or from the reflective read ends here, so
            // callers must treat a null version as unknown rather than as an error.
            return null;
        }
    }

    // Maps an obfuscated class key to the BidMachine SDK class it stands for.
    @Override
    final Class findClass(String s) {
        // The switch on the key's hash code narrows the input to one candidate. The equals check
        // against the decoded name then rejects other strings that share that hash, returning null
        // for them.
        int hashCode = s.hashCode();
        switch (hashCode) {
            // Each case rebuilds its expected name with decodeString. The key, offset and length
            // are built from platform calls, so changing any term changes the decoded name and
            // stops the match.
            case -2127904484:
                if (!s.equals(decodeString((char) (1028 - TextUtils.indexOf("", "", 0)), android.os.Process.getGidForName("") + 382, Long.compare(SystemClock.elapsedRealtime(), 0L) + 16).intern())) {
                    return null;
                }
                return RichMediaListener.class;
            case -2032115546: {
                if (!s.equals(decodeString((char) TextUtils.indexOf("", "", 0, 0), 189 - TextUtils.indexOf("", "", 0, 0), (ViewConfiguration.getTapTimeout() >> 16) + 14).intern())) {
                    return null;
                }
                // The counter update here only advances shared state. The parity is computed but
                // does not affect which class is returned.
                int step = opIndexA + 31;
                opIndexB = step % 128;
                int parity = step % 2;
                return CreativeFormat.class;
            }
            case -1921270373:
                if (!s.equals(decodeString((char) (45602 - (ViewConfiguration.getScrollBarSize() >> 8)), 738 - Drawable.resolveOpacity(0, 0), 12 - Gravity.getAbsoluteGravity(0, 0)).intern())) {
                    return null;
                }
                return VastActivity.class;
            // A second key also resolves to VastActivity, so keys map to classes many-to-one. The
            // same holds for VastView, MraidView, MediaView, MraidActivity, MraidDialogActivity,
            // RichMediaView, MraidAdView, BannerView and VideoPlayerActivity.
            case -1798479256: {
                if (!s.equals(decodeString((char) (52545 - View.getDefaultSize(0, 0)), (ViewConfiguration.getLongPressTimeout() >> 16) + 750, 46 - Long.compare(ExpandableListView.getPackedPositionForChild(0, 0), 0L)).intern())) {
                    return null;
                }
                int step = opIndexB + 117;
                opIndexA = step % 128;
                int parity = step % 2;
                return VastActivity.class;
            }
            case -1683121555: {
                // The sign of the maximum volume (1, 0 or -1) is added into the key character
                // before decoding. Keeping it as a separate local makes the three-way comparison
                // readable.
                float maxVolume = AudioTrack.getMaxVolume();
                if (!s.equals(decodeString((char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 54992), (ViewConfiguration.getPressedStateDuration() >> 16) + 177, 12 - Color.green(0)).intern())) {
                    return null;
                }
                return BidMachineAd.class;
            }
            case -1628534628:
                if (!s.equals(decodeString((char) (53401 - Color.argb(0, 0, 0, 0)), TextUtils.getTrimmedLength("") + 676, 9 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                    return null;
                }
                return MraidView.class;
            case -1627944928:
                if (!s.equals(decodeString((char) (34082 - TextUtils.getTrimmedLength("")), 112 - (ViewConfiguration.getLongPressTimeout() >> 16), 14 - (ViewConfiguration.getTouchSlop() >> 8)).intern())) {
                    return null;
                }
                return BannerListener.class;
            case -1518365947:
                if (!s.equals(decodeString((char) (56327 - (ViewConfiguration.getJumpTapTimeout() >> 16)), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 897, 16 - Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L)).intern())) {
                    return null;
                }
                return VastViewListener.class;
            case -1507727624:
                if (!s.equals(decodeString((char) (20886 - TextUtils.indexOf("", '0', 0, 0)), KeyEvent.keyCodeFromString("") + 281, KeyEvent.normalizeMetaState(0) + 37).intern())) {
                    return null;
                }
                return MediaView.class;

            case -1371195010:
                if (!s.equals(decodeString((char) (ImageFormat.getBitsPerPixel(0) + 1), (ViewConfiguration.getTouchSlop() >> 8) + 246, 12 - (android.os.Process.myPid() >> 22)).intern())) {
                    return null;
                }
                return FullScreenAd.class;
            case -1246480821: {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (!s.equals(decodeString((char) (54659 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)), (ViewConfiguration.getEdgeSlop() >> 16) + 448, 19 - Color.blue(0)).intern())) {
                    return null;
                }
                return VideoPlayerActivity.class;
            }
            case -1146475727:
                if (!s.equals(decodeString((char) (ViewConfiguration.getJumpTapTimeout() >> 16), TextUtils.lastIndexOf("", '0', 0, 0) + 798, 8 - (ViewConfiguration.getScrollBarSize() >> 8)).intern())) {
                    return null;
                }
                return VastView.class;
            case -1087582685:
                if (!s.equals(decodeString((char) View.MeasureSpec.makeMeasureSpec(0, 0), 634 - View.combineMeasuredStates(0, 0), 17 - (android.os.Process.myPid() >> 22)).intern())) {
                    return null;
                }
                return MraidInterstitial.class;
            case -1011229113: {
                // The key, offset and length are computed into locals first and then passed to
                // decodeString in that order.
                char key = (char) (Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L) - 1);
                int offset = 588 - View.MeasureSpec.makeMeasureSpec(0, 0);
                float maxVolume = AudioTrack.getMaxVolume();
                if (!s.equals(decodeString(key, offset, 47 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern())) {
                    return null;
                }
                return MraidDialogActivity.class;
            }
            case -838844802:
                if (!s.equals(decodeString((char) (TextUtils.lastIndexOf("", '0') + 61072), Color.rgb(0, 0, 0) + 16778021, Long.compare(ExpandableListView.getPackedPositionForChild(0, 0), 0L) + 44).intern())) {
                    return null;
                }
                return VastView.class;
            case -642689680: {
                if (!s.equals(decodeString((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), TextUtils.indexOf("", "", 0) + 721, 17 - Color.alpha(0)).intern())) {
                    return null;
                }
                int step = opIndexA + 71;
                opIndexB = step % 128;
                int parity = step % 2;
                return MraidViewListener.class;
            }
            case -609786639:
                if (!s.equals(decodeString((char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()), 355 - Drawable.resolveOpacity(0, 0), (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 10).intern())) {
                    return null;
                }
                return RewardedAd.class;
            case -589219056:
                if (!s.equals(decodeString((char) (TextUtils.indexOf("", "") + 64366), ExpandableListView.getPackedPositionChild(0L) + 13, Color.alpha(0) + 13).intern())) {
                    return null;
                }
                return AdContentType.class;
            case -572702516:
                if (!s.equals(decodeString((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), 70 - TextUtils.indexOf("", '0'), TextUtils.indexOf("", "") + 9).intern())) {
                    return null;
                }
                return AdRequest.class;
            case -475472046:
                if (!s.equals(decodeString((char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 61004), (ViewConfiguration.getEdgeSlop() >> 16) + 41, 19 - TextUtils.indexOf("", '0', 0, 0)).intern())) {
                    return null;
                }
                return AdFullScreenListener.class;
            case -211807062:
                if (!s.equals(decodeString((char) (Long.compare(ViewConfiguration.getZoomControlsTimeout(), 0L) + 55296), View.resolveSize(0, 0) + 167, android.os.Process.getGidForName("") + 11).intern())) {
                    return null;
                }
                return BidMachine.class;
            case -150492023:
                if (!s.equals(decodeString((char) (ViewConfiguration.getTouchSlop() >> 8), (ViewConfiguration.getTouchSlop() >> 8) + 272, Gravity.getAbsoluteGravity(0, 0) + 9).intern())) {
                    return null;
                }
                return MediaView.class;
            case 2115:
                if (!s.equals(decodeString((char) (android.os.Process.getThreadPriority(0) + 20 >> 6), Color.blue(0) + 514, 3 - Long.compare(SystemClock.uptimeMillis(), 0L)).intern())) {
                    return null;
                }
                // Ad and its nested Ad.Display and Ad.Video message types are all reachable by
                // key, so bridge callers can name the protobuf types that the handlers cast to.
                return Ad.class;
            case 1282165:
                if (!s.equals(decodeString((char) (-1 - TextUtils.indexOf("", '0')), ImageFormat.getBitsPerPixel(0) + 686, Color.argb(0, 0, 0, 0) + 36).intern())) {
                    return null;
                }
                return MraidView.class;
            case 3368703:
                if (!s.equals(decodeString((char) ExpandableListView.getPackedPositionType(0L), View.MeasureSpec.getSize(0) + 25, 9 - View.getDefaultSize(0, 0)).intern())) {
                    return null;
                }
                return Ad.Display.class;
            case 141091039:
                if (!s.equals(decodeString((char) (654 - (ViewConfiguration.getLongPressTimeout() >> 16)), 529 - View.MeasureSpec.makeMeasureSpec(0, 0), 39 - TextUtils.indexOf("", '0', 0, 0)).intern())) {
                    return null;
                }
                return MraidActivity.class;
            case 320151695: {
                char key = (char) (Color.blue(0) + 33408);
                float length = PointF.length(0.0F, 0.0F);
                if (!s.equals(decodeString(key, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 212, android.os.Process.getGidForName("") + 15).intern())) {
                    return null;
                }
                return InterstitialAd.class;
            }
            case 503762424: {
                // The key character adds the result of comparing a packed position against 0,
                // which is one of the values folded into this decode.
                if (!s.equals(decodeString((char) (Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L) + 25311), 34 - (ViewConfiguration.getKeyRepeatDelay() >> 16), 6 - TextUtils.indexOf("", '0')).intern())) {
                    return null;
                }
                int step = opIndexA + 87;
                opIndexB = step % 128;
                return (step % 2 == 0 ? AdRequest.class : Ad.Video.class);
            }
            case 529939434:
                if (!s.equals(decodeString((char) (21994 - (android.os.Process.myPid() >> 22)), (ViewConfiguration.getScrollBarSize() >> 8) + 99, (ViewConfiguration.getPressedStateDuration() >> 16) + 7).intern())) {
                    return null;
                }

                // AdsType is the type returned by AdRequestParameters.getAdsType, which
                // extractAdsTypeName relies on.
                return AdsType.class;
            case 625873720: {
                if (!s.equals(decodeString((char) (KeyEvent.getMaxKeyCode() >> 16), 859 - (ViewConfiguration.getTapTimeout() >> 16), 39 - Long.compare(ViewConfiguration.getZoomControlsTimeout(), 0L)).intern())) {
                    return null;
                }

                int step = opIndexA + 7;
                opIndexB = step % 128;
                int parity = step % 2;

                return MraidAdView.class;
            }
            case 713768498:
                if (!s.equals(decodeString((char) (TextUtils.getOffsetBefore("", 0) + 49310), 340 - (ViewConfiguration.getKeyRepeatDelay() >> 16), Color.rgb(0, 0, 0) + 16777231).intern())) {
                    return null;
                }

                return NativeMediaView.class;
            case 737636858:
                if (!s.equals(decodeString((char) (40766 - Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L)), 467 - (android.os.Process.myTid() >> 22), Gravity.getAbsoluteGravity(0, 0) + 47).intern())) {
                    return null;
                }

                return VideoPlayerActivity.class;
            case 742497451:
                if (!s.equals(decodeString((char) (47647 - (ViewConfiguration.getFadingEdgeLength() >> 16)), 411 - TextUtils.indexOf("", "", 0, 0), TextUtils.indexOf("", '0') + 38).intern())) {
                    return null;
                }

                return RichMediaView.class;
            case 745946635: {
                if (!s.equals(decodeString((char) (62127 - TextUtils.indexOf("", '0', 0, 0)), (KeyEvent.getMaxKeyCode() >> 16) + 326, 14 - TextUtils.getOffsetAfter("", 0)).intern())) {
                    return null;
                }

                int step = opIndexA + 105;
                opIndexB = step % 128;
                int parity = step % 2;

                return NativeListener.class;
            }
            case 961844241:
                if (!s.equals(decodeString((char) (ViewConfiguration.getTouchSlop() >> 8), 126 - (ViewConfiguration.getEdgeSlop() >> 16), AndroidCharacter.getMirror('0') - 38).intern())) {
                    return null;
                }

                return BannerView.class;
            case 1125320581: {
                char key = (char) (-1 - android.os.Process.getGidForName(""));
                float complexToFloat = TypedValue.complexToFloat(0);
                if (!s.equals(decodeString(key, 203 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 9).intern())) {
                    return null;
                }

                return ImageData.class;
            }
            case 1165508119:
                if (!s.equals(decodeString((char) (ExpandableListView.getPackedPositionType(0L) + 20371), 60 - android.os.Process.getGidForName(""), 10 - (KeyEvent.getMaxKeyCode() >> 16)).intern())) {
                    return null;
                }

                return AdListener.class;
            case 1212533506: {
                if (!s.equals(decodeString((char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 47124), 365 - (ViewConfiguration.getKeyRepeatDelay() >> 16), 16 - (ViewConfiguration.getEdgeSlop() >> 16)).intern())) {
                    return null;
                }

                int step = opIndexB + 47;
                opIndexA = step % 128;
                if (step % 2 != 0) {
                    return null;
                }

                return RewardedListener.class;
            }
            case 1297340448: {
                if (!s.equals(decodeString((char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 9194), Color.alpha(0) + 226, TextUtils.getOffsetBefore("", 0) + 20).intern())) {
                    return null;
                }

                int step = opIndexB + 57;
                opIndexA = step % 128;
                if (step % 2 != 0) {
                    return null;
                }

                return InterstitialListener.class;
            }
            case 1387614166: {
                if (!s.equals(decodeString((char) (ExpandableListView.getPackedPositionChild(0L) + 1), View.MeasureSpec.makeMeasureSpec(0, 0) + 80, Color.blue(0) + 19).intern())) {
                    return null;
                }

                int step = opIndexB + 107;
                opIndexA = step % 128;
                int parity = step % 2;

                return AdRequestParameters.class;
            }
            case 1395486086:
                if (!s.equals(decodeString((char) (45311 - (ViewConfiguration.getTapTimeout() >> 16)), 515 - TextUtils.indexOf("", '0'), 13 - Color.blue(0)).intern())) {
                    return null;
                }

                return MraidActivity.class;
            case 1444286894:
                if (!s.equals(decodeString((char) (50242 - View.MeasureSpec.getSize(0)), View.resolveSize(0, 0) + 569, (ViewConfiguration.getKeyRepeatDelay() >> 16) + 19).intern())) {
                    return null;
                }

                return MraidDialogActivity.class;
            case 1461955341:
                if (!s.equals(decodeString((char) (ViewConfiguration.getPressedStateDuration() >> 16), 397 - MotionEvent.axisFromString(""), ExpandableListView.getPackedPositionType(0L) + 13).intern())) {
                    return null;
                }

                return RichMediaView.class;
            case 1494941328: {
                long threadTime = SystemClock.currentThreadTimeMillis();
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                if (!s.equals(decodeString((char) (Long.compare(threadTime, -1L) + 30839), (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 913, 16 - ExpandableListView.getPackedPositionGroup(0L)).intern())) {
                    return null;
                }

                // RequestExtension is the message type that extractSellerId reads from.
                return RequestExtension.class;
            }
            case 1917129446:
                if (!s.equals(decodeString((char) KeyEvent.keyCodeFromString(""), 258 - (ViewConfiguration.getPressedStateDuration() >> 16), 14 - Color.argb(0, 0, 0, 0)).intern())) {
                    return null;
                }

                return MediaAssetType.class;
            case 1955913096: {
                if (!s.equals(decodeString((char) (TextUtils.getOffsetAfter("", 0) + 4674), android.os.Process.getGidForName("") + 107, (ViewConfiguration.getDoubleTapTimeout() >> 16) + 6).intern())) {
                    return null;
                }

                int step = opIndexA + 23;
                opIndexB = step % 128;
                if (step % 2 == 0) {
                    return MraidView.class;
                }

                return AdView.class;
            }
            case 2034998687:
                if (!s.equals(decodeString((char) (54445 - (ViewConfiguration.getJumpTapTimeout() >> 16)), 848 - (ViewConfiguration.getKeyRepeatDelay() >> 16), 11 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern())) {
                    return null;
                }

                return MraidAdView.class;
            case 2110329530:
                if (!s.equals(decodeString((char) (ExpandableListView.getPackedPositionType(0L) + 38778), TextUtils.indexOf("", "", 0, 0) + 318, Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 7).intern())) {
                    return null;
                }

                return NativeAd.class;
            case 2112955383:
                if (!s.equals(decodeString((char) (android.os.Process.myTid() >> 22), 651 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), (ViewConfiguration.getScrollBarSize() >> 8) + 25).intern())) {
                    return null;
                }

                return MraidInterstitialListener.class;
            case 2136410007:
                if (!s.equals(decodeString((char) (56972 - (android.os.Process.getThreadPriority(0) + 20 >> 6)), (ViewConfiguration.getScrollBarSize() >> 8) + 136, 31 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern())) {
                    return null;
                }

                return BannerView.class;
            // A hash with no case returns null rather than throwing, so every caller of findClass
            // must check for null.
            default:
                return null;
        }
    }

    @Override
    final Map<String, Handler> buildHandlers() {
        // A fresh HashMap is built on each call. The puts below fill it with 18 entries, and a
        // later put replaces an earlier one only if two decoded keys are equal.
        Map<String, Handler> m = new HashMap<>();

        // Each key is decoded and interned before insertion. Callers look handlers up with strings
        // equal to these decoded names.
        m.put((decodeString((char) (63420 - (ViewConfiguration.getFadingEdgeLength() >> 16)), 928 - MotionEvent.axisFromString(""), ExpandableListView.getPackedPositionGroup(0L) + 13).intern()), new Handler() {
            @Override
            public final Object handle(List<Object> handledList, BridgeCallback bridgeCallback) {
                // Slot 0 must hold an Ad.Display. A wrong type fails at the cast with
                // ClassCastException, and an empty list fails in List.get with
                // IndexOutOfBoundsException.
                return extractDisplayAdm((Ad.Display) handledList.get(0));
            }
        });

        m.put((decodeString((char) (Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L) + 59476), TextUtils.indexOf("", "", 0) + 942, ExpandableListView.getPackedPositionType(0L) + 11).intern()), new Handler() {
            @Override
            public final Object handle(List<Object> handledList, BridgeCallback bridgeCallback) {
                // Expects the Ad.Video returned by the video handler in slot 0.
                return extractVideoAdm((Ad.Video) handledList.get(0));
            }
        });

        m.put((decodeString((char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 57447), 953 - ExpandableListView.getPackedPositionGroup(0L), 10 - Long.compare(android.os.Process.getElapsedCpuTime(), 0L)).intern()), new Handler() {
            @Override
            public final Object handle(List<Object> handledList, BridgeCallback bridgeCallback) {
                // Expects two slots: the Ad, and a boxed Integer index. A null in slot 1 fails
                // when it is unboxed, with a NullPointerException.
                return extractBundle((Ad) handledList.get(0), (Integer) handledList.get(1));
            }
        });

        m.put((decodeString((char) (-1 - MotionEvent.axisFromString("")), 962 - Color.red(0), (ViewConfiguration.getPressedStateDuration() >> 16) + 10).intern()), new Handler() {
            @Override
            public final Object handle(List<Object> handledList, BridgeCallback bridgeCallback) {
                // Slot 0 must be an Ad message. The returned Ad.Display can be passed back through
                // the bridge to the markup and banner handlers.
                return extractDisplay((Ad) handledList.get(0));
            }
        });

        // The length is computed before the put because its sign (1, 0 or -1) is subtracted from
        // the key character.
        float length = PointF.length(0.0F, 0.0F);
        m.put((decodeString((char) (34542 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)), 972 - TextUtils.getTrimmedLength(""), (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 16).intern()), new Handler() {
            @Override
            public final Object handle(List<Object> handledList, BridgeCallback bridgeCallback) {
                // Takes an Ad.Display and returns its Banner, which is the input expected by the
                // next handler.
                return extractBanner((Ad.Display) handledList.get(0));
            }
        });

        m.put((decodeString((char) (ViewConfiguration.getScrollDefaultDelay() >> 16), KeyEvent.getDeadChar(0, 0) + 988, ExpandableListView.getPackedPositionGroup(0L) + 21).intern()), new Handler() {
            @Override
            public final Object handle(List<Object> handledList, BridgeCallback bridgeCallback) {
                // Returns the banner extensions as a List of Any for the caller to iterate and
                // unpack one element at a time.
                return extractBannerExtensions((Ad.Display.Banner) handledList.get(0));
            }
        });

        m.put((decodeString((char) TextUtils.getTrimmedLength(""), 1009 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), (ViewConfiguration.getEdgeSlop() >> 16) + 8).intern()), new Handler() {
            @Override
            public final Object handle(List<Object> handledList, BridgeCallback bridgeCallback) {
                // Takes an Ad and returns its Ad.Video for the video-markup handler.
                return extractVideo((Ad) handledList.get(0));
            }
        });

        // As with the length at 716, this value's sign is folded into the key character of the
        // next decode.
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        m.put((decodeString((char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), Long.compare(SystemClock.uptimeMillis(), 0L) + 1016, 10 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern()), new Handler() {
            @Override
            public final Object handle(List<Object> handledList, BridgeCallback bridgeCallback) {
                // Reads slot 1 as an Integer position into the ad's domain list, with the same
                // unboxing and range rules as the bundle handler.
                return extractAdomain((Ad) handledList.get(0), (Integer) handledList.get(1));
            }
        });

        m.put((decodeString((char) (-1 - ImageFormat.getBitsPerPixel(0)), 1028 - Long.compare(android.os.Process.getElapsedCpuTime(), 0L), TextUtils.getOffsetBefore("", 0) + 13).intern()), new Handler() {
            @Override
            public final Object handle(List<Object> handledList, BridgeCallback bridgeCallback) {
                // Returns the ad identifier string from the Ad in slot 0.
                return extractAdId((Ad) handledList.get(0));
            }
        });

        m.put((decodeString((char) (Color.rgb(0, 0, 0) + 16819286), (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1040, 15 - Long.compare(android.os.Process.getElapsedCpuTime(), 0L)).intern()), new Handler() {
            @Override
            public final Object handle(List<Object> handledList, BridgeCallback bridgeCallback) {
                // Slot 0 must be AdRequestParameters. The placement id is returned as the SDK
                // stores it.
                return extractPlacementId((AdRequestParameters) handledList.get(0));
            }
        });

        m.put((decodeString((char) (ViewConfiguration.getPressedStateDuration() >> 16), 1054 - (android.os.Process.getThreadPriority(0) + 20 >> 6), 9 - KeyEvent.normalizeMetaState(0)).intern()), new Handler() {
            @Override
            public final Object handle(List<Object> handledList, BridgeCallback bridgeCallback) {
                // Same parameter type as the placement handler, but it returns the ads type name.
                return extractAdsTypeName((AdRequestParameters) handledList.get(0));
            }
        });

        float scrollFriction = ViewConfiguration.getScrollFriction();
        m.put((decodeString((char) (ViewConfiguration.getTapTimeout() >> 16), 1064 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), (ViewConfiguration.getTouchSlop() >> 8) + 11).intern()), new Handler() {
            @Override
            public final Object handle(List<Object> handledList, BridgeCallback bridgeCallback) {
                // Slot 0 must be a RequestExtension message.
                return extractSellerId((RequestExtension) handledList.get(0));
            }
        });

        m.put((decodeString((char) (ViewConfiguration.getMinimumFlingVelocity() >> 16), 1074 - View.getDefaultSize(0, 0), (ViewConfiguration.getJumpTapTimeout() >> 16) + 23).intern()), new Handler() {
            @Override
            public final Object handle(List<Object> handledList, BridgeCallback bridgeCallback) {
                // Slot 0 is the InterstitialAd and slot 1 its listener. The handler returns null
                // since registering a listener has no value to report.
                setInterstitialListener((InterstitialAd) handledList.get(0), (InterstitialListener) handledList.get(1));
                return null;
            }
        });
        m.put((decodeString((char) (1 - Long.compare(SystemClock.uptimeMillis(), 0L)), 1096 - TextUtils.lastIndexOf("", '0', 0, 0), TextUtils.indexOf("", '0', 0, 0) + 20).intern()), new Handler() {
            @Override
            public final Object handle(List<Object> handledList, BridgeCallback bridgeCallback) {
                // Rewarded counterpart of the interstitial handler, with the same slot order and a
                // null result.
                setRewardedListener((RewardedAd) handledList.get(0), (RewardedListener) handledList.get(1));
                return null;
            }
        });

        m.put((decodeString((char) (Color.green(0) + 14875), View.resolveSize(0, 0) + 1116, 16 - MotionEvent.axisFromString("")).intern()), new Handler() {
            @Override
            public final Object handle(List<Object> handledList, BridgeCallback bridgeCallback) {
                // Slot 0 is the BannerView and slot 1 the BannerListener. It returns null like the
                // other setters.
                setBannerListener((BannerView) handledList.get(0), (BannerListener) handledList.get(1));
                return null;
            }
        });

        m.put((decodeString((char) (Long.compare(SystemClock.currentThreadTimeMillis(), -1L) - 1), 1133 - KeyEvent.normalizeMetaState(0), (ViewConfiguration.getScrollBarSize() >> 8) + 15).intern()), new Handler() {
            @Override
            public final Object handle(List<Object> handledList, BridgeCallback bridgeCallback) {
                // Returns the ad-level extension list. Each element is meant for the Any handler
                // below.
                return extractExtProtoList((Ad) handledList.get(0));
            }
        });

        m.put((decodeString((char) (55071 - ExpandableListView.getPackedPositionType(0L)), 1148 - ExpandableListView.getPackedPositionGroup(0L), (ViewConfiguration.getFadingEdgeLength() >> 16) + 13).intern()), new Handler() {
            @Override
            public final Object handle(List<Object> handledList, BridgeCallback bridgeCallback) {
                // Unpacks one Any into its ByteString payload, the input type of the UTF-8
                // handler.
                return extractProtoValue((Any) handledList.get(0));
            }
        });

        m.put((decodeString((char) (63535 - TextUtils.indexOf("", '0', 0)), 1161 - TextUtils.getOffsetBefore("", 0), 18 - (android.os.Process.myPid() >> 22)).intern()), new Handler() {
            @Override
            public final Object handle(List<Object> handledList, BridgeCallback bridgeCallback) {
                // Final step of the extension chain: turns the payload bytes into a String.
                return toUtf8String((ByteString) handledList.get(0));
            }
        });

        int step = opIndexA + 69;
        opIndexB = step % 128;
        if (step % 2 == 0) {
            ((BidMachineAdapter) null).superHashCode();
            throw null;
        }
        // The map is returned only after all puts have run, so every handler above is present when
        // the bridge receives it.
        return m;
    }

    // Decodes a string from the character table by XOR with the key and the position-scaled xorKey.
    private static String decodeString(char key, int offset, int length) {
        String result;

        // The loop index lives in the shared static DecodeState.index, so the lock stops
        // concurrent decodes from advancing each other's position and skipping or overwriting
        // characters.
        synchronized (DecodeState.lock) {
            char[] chars = new char[length];
            // The index is reset on each call because the field keeps the final count from the
            // previous decode.
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                // At position 0 the product index*xorKey is 0, so chars[0] is charTable[offset]
                // XOR key. From position 1 on, the scaled xorKey is mixed in, and only the low 16
                // bits survive the char cast. Reads cover charTable[offset] through
                // charTable[offset+length-1].
                chars[DecodeState.index] = (char) (int) (charTable[DecodeState.index + offset] ^ DecodeState.index * xorKey ^ key);
                DecodeState.index++;
            }
            // A length of 0 skips the loop and yields an empty string without reading the table.
            result = new String(chars);
        }

        return result;
    }

    /**
     * Written once by the static initializer and afterwards only read by decodeString, so all
     * decodes share one table.
     */
    private static char[] charTable;

    /**
     * Set in the static initializer alongside charTable. decodeString multiplies it by each
     * character's position.
     */
    private static long xorKey;

    /**
     * Because of erasure the cast to T is unchecked, so checked exceptions pass through without a
     * throws clause. The RuntimeException return type lets call sites write throw rethrow(...) to
     * satisfy flow analysis, although the method itself never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns the hash code from BridgeBase's implementation for this instance.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
