/*
 * Gives a generic bridge layer access, by name, to selected Smaato SDK values and listener hooks.
 * buildHandlers fills a map from decoded string keys to Handler objects. Each Handler casts its
 * positional arguments to a Smaato type and calls one private static accessor, which reads a
 * getter or public field or installs a listener. findClass turns a decoded name into a Smaato
 * class literal through a hashCode switch confirmed by equals. Every key and compared name comes
 * from decodeString, which XORs slices of the static lookupChars table; the static initializer
 * fills that table when the class loads, before any method here can run. Most methods also rewrite
 * the shared static counters flowState and flowCounter.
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

import com.smaato.sdk.banner.injections.BannerModuleInterface;
import com.smaato.sdk.banner.model.BannerAdRequest;
import com.smaato.sdk.banner.model.soma.BannerSomaRemoteSource;
import com.smaato.sdk.banner.view.BannerViewDelegate;
import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.SmaatoSdk;
import com.smaato.sdk.core.ad.AdInteractor;
import com.smaato.sdk.core.ad.AdObject;
import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.BannerAdPresenter;
import com.smaato.sdk.core.ad.BaseAdPresenter;
import com.smaato.sdk.core.ad.InterstitialAdPresenter;
import com.smaato.sdk.core.ad.RewardedAdPresenter;
import com.smaato.sdk.core.api.ApiAdResponse;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.framework.SimpleModuleInterface;
import com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface;
import com.smaato.sdk.core.mvvm.model.AdRequest;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.model.AdResponseParser;
import com.smaato.sdk.core.mvvm.model.imagead.ImageAdContentView;
import com.smaato.sdk.core.mvvm.model.imagead.ImageAdResponseParser;
import com.smaato.sdk.core.mvvm.model.soma.SomaAdRequest;
import com.smaato.sdk.core.mvvm.model.soma.SomaRemoteSource;
import com.smaato.sdk.core.mvvm.model.video.VideoResourceCache;
import com.smaato.sdk.core.mvvm.model.video.VideoWrappedInRichMediaAdResponseParser;
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.core.ui.WatermarkImageButton;
import com.smaato.sdk.core.util.Metadata;
import com.smaato.sdk.core.util.StateMachine;
import com.smaato.sdk.interstitial.AdEvent;
import com.smaato.sdk.interstitial.DiInterstitial;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialAdBase;
import com.smaato.sdk.interstitial.InterstitialBase;
import com.smaato.sdk.interstitial.InterstitialServerAdFormatResolvingFunction;
import com.smaato.sdk.interstitial.ad.InterstitialAdLoaderPlugin;
import com.smaato.sdk.interstitial.framework.InterstitialModuleInterface;
import com.smaato.sdk.interstitial.model.InterstitialAdRequest;
import com.smaato.sdk.interstitial.model.soma.InterstitialSomaRemoteSource;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.interstitial.view.InterstitialAdDelegate;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotificationsInterface;
import com.smaato.sdk.interstitial.viewmodel.InterstitialAdBaseViewModel;
import com.smaato.sdk.interstitial.viewmodel.InterstitialAdViewModel;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;
import com.smaato.sdk.rewarded.repository.RetainedAdPresenterRepository;
import com.smaato.sdk.rewarded.view.RewardedAdDelegate;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdViewModel;
import com.smaato.sdk.rewarded.widget.RewardedInterstitialAdActivity;
import com.smaato.sdk.richmedia.ad.RichMediaAdObject;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.ad.InterstitialVideoAdPresenter;
import com.smaato.sdk.video.ad.RewardedVideoAdPresenter;
import com.smaato.sdk.video.ad.VastParsingResult;
import com.smaato.sdk.video.vast.model.Advertiser;
import com.smaato.sdk.video.vast.model.StaticResource;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.model.VastCompanionScenario;
import com.smaato.sdk.video.vast.model.VastMediaFileScenario;
import com.smaato.sdk.video.vast.model.VastScenario;
import com.smaato.sdk.video.vast.model.VastScenarioCreativeData;
import com.smaato.sdk.video.vast.model.VastScenarioResourceData;
import com.smaato.sdk.video.vast.model.VideoClicks;
import com.smaato.sdk.video.vast.player.VastVideoPlayer;
import com.smaato.sdk.video.vast.player.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.player.VideoPlayer;
import com.smaato.sdk.video.vast.player.system.SystemMediaPlayer;
import com.smaato.sdk.video.vast.widget.companion.CompanionPresenterImpl;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Overrides getSdkVersion, buildHandlers and findClass from BridgeBase and holds no instance
 * fields. Every other method is a private static helper, reached through the handlers map, through
 * decodeString, or during class initialisation.
 */
public final class SmaatoAdapterBridge extends BridgeBase {
    ////////////////////////////////////////////////
    //                SDK VERSION                 //
    ////////////////////////////////////////////////

    @Override
    public final String getSdkVersion() {
        int i = 2 % 2;
        // flowState becomes (flowCounter + 97) mod 128. While flowCounter still holds its initial
        // 1 this is 98, which is even, so the else branch below supplies the version.
        int next = flowCounter + 97;
        flowState = next % 128;
        String version;
        if (next % 2 != 0) {
            version = SmaatoSdk.getVersion();
            int trap = 95 / 0;
        } else {
            // SmaatoSdk.getVersion() is static, and nothing here caches it, so each call asks the
            // SDK again.
            version = SmaatoSdk.getVersion();
        }
        // A second counter step. With flowCounter at 1 it gives 32, which is even, so the method
        // returns the version normally.
        int after = flowCounter + 31;
        flowState = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return version;
    }

    ////////////////////////////////////////////////
    //               BRIDGE METHODS               //
    ////////////////////////////////////////////////

    @Override
    final Map<String, Handler> buildHandlers() {
        int n = 2 % 2;
        // A new HashMap is built on every call, so each caller gets its own map. If two
        // registrations decode to the same text, the later put silently replaces the earlier
        // handler.
        Map<String, Handler> handlers = new HashMap<>();
        // Keys are interned, so they are the canonical pooled String for their text. The key,
        // offset and length given to decodeString are computed from platform calls when this
        // method runs, and those values choose the slice of the table that is decoded. This
        // handler never reads args, so an empty list is accepted.
        handlers.put(decodeString((char) (ViewConfiguration.getEdgeSlop() >> 16),
                (ViewConfiguration.getJumpTapTimeout() >> 16) + 2143, ImageFormat.getBitsPerPixel(0) + 15).intern(),
                new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Returns the process-wide publisher id from SmaatoSdk, not a value taken from any
                // ad object.
                return SmaatoAdapterBridge.getPublisherId();
            }
        });
        // The offset subtracts ExpandableListView.getPackedPositionGroup(0L) from 2157, and the
        // length adds a shifted fling velocity to 12. The resulting slice must stay inside the
        // 3078-char table.
        handlers.put(decodeString((char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 9226),
                2157 - ExpandableListView.getPackedPositionGroup(0L),
                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 12).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // args.get(0) must be an AdPresenter: another type throws ClassCastException, and
                // an empty list throws IndexOutOfBoundsException. The cast also picks the
                // AdPresenter overload of adSpaceIdOf out of three.
                return SmaatoAdapterBridge.adSpaceIdOf((AdPresenter) args.get(0));
            }
        });
        char sessionKey = (char) (31227 - (ViewConfiguration.getPressedStateDuration() >> 16));
        long uptimeMillis = SystemClock.uptimeMillis();
        // The nested ternary is the sign of uptimeMillis (-1, 0 or 1), so the offset is 2171, 2170
        // or 2169. Uptime since boot is positive on a running device, which gives 2169.
        handlers.put(decodeString(sessionKey, 2170 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                View.resolveSize(0, 0) + 12).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Uses the same AdPresenter argument contract as the handler above, but returns
                // getSessionId() through sessionIdOf.
                return SmaatoAdapterBridge.sessionIdOf((AdPresenter) args.get(0));
            }
        });
        handlers.put(decodeString((char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                2181 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), TextUtils.indexOf("", "", 0, 0) + 13)
                .intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Third AdPresenter lookup, for the creative id. creativeIdOf has three overloads,
                // and this cast selects the AdPresenter one.
                return SmaatoAdapterBridge.creativeIdOf((AdPresenter) args.get(0));
            }
        });
        char interstitialAdSpaceKey = (char) TextUtils.indexOf("", "", 0, 0);
        float minVolume = AudioTrack.getMinVolume();
        // The ternary is the sign of AudioTrack.getMinVolume(), giving an offset of 2193, 2194 or
        // 2195 for a negative, zero or positive minimum volume.
        handlers.put(decodeString(interstitialAdSpaceKey, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 2194,
                30 - View.resolveSizeAndState(0, 0, 0)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // The same ad space id request as the AdPresenter handler, for InterstitialAdBase
                // objects. The cast routes the call to the matching overload.
                return SmaatoAdapterBridge.adSpaceIdOf((InterstitialAdBase) args.get(0));
            }
        });
        handlers.put(decodeString((char) TextUtils.getCapsMode("", 0, 0), MotionEvent.axisFromString("") + 2225,
                TextUtils.lastIndexOf("", '0', 0) + 31).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Interstitial counterpart of the session id handler; args.get(0) must be an
                // InterstitialAdBase.
                return SmaatoAdapterBridge.sessionIdOf((InterstitialAdBase) args.get(0));
            }
        });
        handlers.put(decodeString((char) (-1 - TextUtils.lastIndexOf("", '0', 0)), 2254 - TextUtils.getCapsMode("", 0, 0),
                31 - View.getDefaultSize(0, 0)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Interstitial creative id; the InterstitialAdBase cast selects that overload of
                // creativeIdOf.
                return SmaatoAdapterBridge.creativeIdOf((InterstitialAdBase) args.get(0));
            }
        });
        handlers.put(decodeString((char) (48 - AndroidCharacter.getMirror('0')), TextUtils.getOffsetBefore("", 0) + 2285,
                24 - (android.os.Process.myTid() >> 22)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Reads the companionClickThrough field of a VastCompanionScenario. The
                // vastCompanionScenarioOf handler below can supply that argument, so a caller can
                // walk the VAST model one hop per call.
                return SmaatoAdapterBridge.companionClickThroughOf((VastCompanionScenario) args.get(0));
            }
        });
        float minVolume1 = AudioTrack.getMinVolume();
        handlers.put(decodeString((char) ((minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1) + 37324),
                ImageFormat.getBitsPerPixel(0) + 2310, 16 - TextUtils.getOffsetAfter("", 0)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Returns the uri field of a VastBeacon. beaconUriOf, registered later under
                // another key, reads the same field, so both keys give equal results for the same
                // beacon.
                return SmaatoAdapterBridge.uriOf((VastBeacon) args.get(0));
            }
        });
        handlers.put(decodeString((char) (TextUtils.getTrimmedLength("") + 49251), 2325 - Color.blue(0),
                (KeyEvent.getMaxKeyCode() >> 16) + 22).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // BannerView overload of adSpaceIdOf, which takes the banner view itself rather
                // than a presenter.
                return SmaatoAdapterBridge.adSpaceIdOf((BannerView) args.get(0));
            }
        });
        handlers.put(decodeString((char) ExpandableListView.getPackedPositionGroup(0L), 2346 - ImageFormat.getBitsPerPixel(0),
                26 - TextUtils.lastIndexOf("", '0', 0, 0)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Returns the String from RichMediaAdObject.getContent(), not the ad object.
                return SmaatoAdapterBridge.contentOf((RichMediaAdObject) args.get(0));
            }
        });
        handlers.put(decodeString((char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 14806),
                2374 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 39).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Takes two positional arguments: index 0 is the InterstitialVideoAdPresenter and
                // index 1 its InterstitialAdPresenter.Listener. The list needs at least two
                // entries.
                SmaatoAdapterBridge.attachListener((InterstitialVideoAdPresenter) args.get(0),
                        (InterstitialAdPresenter.Listener) args.get(1));
                // Setter handlers return null, so a caller learns of failure only through an
                // exception thrown from the cast or from the SDK call.
                return null;
            }
        });
        handlers.put(decodeString((char) TextUtils.getOffsetAfter("", 0), (android.os.Process.getThreadPriority(0) + 20 >> 6) + 2413,
                26 - Color.green(0)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Hands a BannerView.EventListener to the banner through setEventListener. Whether
                // an earlier listener is replaced is decided by BannerView.
                SmaatoAdapterBridge.attachEventListener((BannerView) args.get(0), (BannerView.EventListener) args.get(1));
                return null;
            }
        });
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // The sign of the global action key timeout (-1, 0 or 1) is subtracted from 2518, so the
        // key character is 2519, 2518 or 2517.
        char stateListenerKey = (char) (2518 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
        int stateListenerOffset = (ViewConfiguration.getTouchSlop() >> 8) + 2439;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        handlers.put(decodeString(stateListenerKey, stateListenerOffset,
                17 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Calls addStateListener on the AdInteractor. Each call adds the listener once
                // more, so calling this handler twice with the same listener asks the interactor
                // to add it twice.
                SmaatoAdapterBridge.attachStateListener((AdInteractor) args.get(0), (StateMachine.Listener) args.get(1));
                return null;
            }
        });
        char bodyKey = (char) (Color.alpha(0) + 9650);
        int bodyOffset = 2454 - TextUtils.lastIndexOf("", '0');
        long uptimeMillis1 = SystemClock.uptimeMillis();
        handlers.put(decodeString(bodyKey, bodyOffset, (uptimeMillis1 < 0L ? -1 : uptimeMillis1 == 0L ? 0 : 1) + 14).intern(),
                new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Returns the byte[] body of an ApiAdResponse as getBody() gives it; this bridge
                // makes no copy of its own.
                return SmaatoAdapterBridge.bodyOf((ApiAdResponse) args.get(0));
            }
        });
        handlers.put(decodeString((char) (View.resolveSizeAndState(0, 0, 0) + 22012),
                2470 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                (ViewConfiguration.getFadingEdgeLength() >> 16) + 21).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // ApiAdResponse overload of creativeIdOf, separate from the presenter and
                // interstitial overloads above.
                return SmaatoAdapterBridge.creativeIdOf((ApiAdResponse) args.get(0));
            }
        });
        char clickUrlKey = (char) (8972 - Gravity.getAbsoluteGravity(0, 0));
        float minVolume2 = AudioTrack.getMinVolume();
        handlers.put(decodeString(clickUrlKey, 2491 - (minVolume2 > 0.0F ? 1 : minVolume2 == 0.0F ? 0 : -1),
                Gravity.getAbsoluteGravity(0, 0) + 21).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // The AdResponse lookups start here. Each one needs an AdResponse at index 0; this
                // one returns getClickUrl().
                return SmaatoAdapterBridge.clickUrlOf((AdResponse) args.get(0));
            }
        });
        char imageUrlKey = (char) KeyEvent.getDeadChar(0, 0);
        int imageUrlOffset = KeyEvent.getDeadChar(0, 0) + 2512;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // currentThreadTimeMillis is compared with -1 rather than 0, so the added term is 1 for
        // any value above -1. A non-negative thread CPU time gives a length of 21.
        handlers.put(decodeString(imageUrlKey, imageUrlOffset,
                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 20).intern(),
                new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Returns getImageUrl() of the AdResponse.
                return SmaatoAdapterBridge.imageUrlOf((AdResponse) args.get(0));
            }
        });
        char vastObjectKey = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        handlers.put(decodeString(vastObjectKey, (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 2534,
                View.getDefaultSize(0, 0) + 23).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // getVastObject() comes back typed as Object, so the caller must check its real
                // type before using it.
                return SmaatoAdapterBridge.vastObjectOf((AdResponse) args.get(0));
            }
        });
        float minVolume3 = AudioTrack.getMinVolume();
        handlers.put(decodeString((char) (minVolume3 > 0.0F ? 1 : minVolume3 == 0.0F ? 0 : -1),
                2556 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                ExpandableListView.getPackedPositionChild(0L) + 30).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Returns getRichMediaContent() as a String.
                return SmaatoAdapterBridge.richMediaContentOf((AdResponse) args.get(0));
            }
        });
        handlers.put(decodeString((char) TextUtils.indexOf("", "", 0), View.MeasureSpec.makeMeasureSpec(0, 0) + 2585,
                30 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Returns the click-tracking list typed as Object. The bridge passes the List on
                // as it gets it.
                return SmaatoAdapterBridge.clickTrackingUrlsOf((AdResponse) args.get(0));
            }
        });
        handlers.put(decodeString((char) (TextUtils.lastIndexOf("", '0', 0, 0) + 48329), ImageFormat.getBitsPerPixel(0) + 2616,
                35 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Impression tracking list, returned the same way as the click-tracking list.
                return SmaatoAdapterBridge.impressionTrackingUrlsOf((AdResponse) args.get(0));
            }
        });
        handlers.put(decodeString((char) (ViewConfiguration.getEdgeSlop() >> 16), 2650 - View.resolveSize(0, 0),
                15 - View.MeasureSpec.getSize(0)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Start of the VAST chain: takes the vastScenario field from a VastParsingResult.
                // The scenario then feeds the companion and media-file handlers below.
                return SmaatoAdapterBridge.vastScenarioOf((VastParsingResult) args.get(0));
            }
        });
        float complexToFloat = TypedValue.complexToFloat(0);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        handlers.put(decodeString((char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                2666 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                24 - ExpandableListView.getPackedPositionGroup(0L)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Second hop: from a VastScenario to its vastCompanionScenario field. A null field
                // comes back as null, and feeding that null into the next handler makes its field
                // read throw NullPointerException.
                return SmaatoAdapterBridge.vastCompanionScenarioOf((VastScenario) args.get(0));
            }
        });
        handlers.put(decodeString((char) TextUtils.getOffsetAfter("", 0), 2689 - (KeyEvent.getMaxKeyCode() >> 16),
                26 - android.os.Process.getGidForName("")).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Third hop on the companion side: the resourceData field.
                return SmaatoAdapterBridge.resourceDataOf((VastCompanionScenario) args.get(0));
            }
        });
        handlers.put(decodeString((char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                (ViewConfiguration.getPressedStateDuration() >> 16) + 2716, 17 - Color.green(0)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Fourth hop: the staticResources field, which is typed as a single
                // StaticResource.
                return SmaatoAdapterBridge.staticResourceOf((VastScenarioResourceData) args.get(0));
            }
        });
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        handlers.put(decodeString((char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                2732 - TextUtils.indexOf("", '0', 0), (ViewConfiguration.getJumpTapTimeout() >> 16) + 20).intern(),
                new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Last companion hop: StaticResource.uri, selected by the StaticResource overload
                // of uriOf.
                return SmaatoAdapterBridge.uriOf((StaticResource) args.get(0));
            }
        });
        handlers.put(decodeString((char) (62376 - AndroidCharacter.getMirror('0')), 2753 - (KeyEvent.getMaxKeyCode() >> 16),
                27 - (ViewConfiguration.getTapTimeout() >> 16)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Media-file side: from a VastMediaFileScenario to its vastScenarioCreativeData.
                return SmaatoAdapterBridge.creativeDataOf((VastMediaFileScenario) args.get(0));
            }
        });
        handlers.put(decodeString((char) (41814 - (android.os.Process.getThreadPriority(0) + 20 >> 6)),
                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 2780, 28 - TextUtils.lastIndexOf("", '0', 0))
                .intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Reads the id field of the creative data.
                return SmaatoAdapterBridge.idOf((VastScenarioCreativeData) args.get(0));
            }
        });
        float maxVolume = AudioTrack.getMaxVolume();
        handlers.put(decodeString((char) (6554 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                2809 - (ViewConfiguration.getJumpTapTimeout() >> 16), 30 - TextUtils.lastIndexOf("", '0', 0)).intern(),
                new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Reads the adId field of the same creative data; id and adId are separate fields
                // and can differ.
                return SmaatoAdapterBridge.adIdOf((VastScenarioCreativeData) args.get(0));
            }
        });
        float complexToFloat1 = TypedValue.complexToFloat(0);
        handlers.put(decodeString((char) ((complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1) + 180),
                2840 - (ViewConfiguration.getEdgeSlop() >> 16), ExpandableListView.getPackedPositionType(0L) + 24)
                .intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // From a VastScenario to its vastMediaFileScenario, which begins the hops to
                // creative data and video clicks.
                return SmaatoAdapterBridge.mediaFileScenarioOf((VastScenario) args.get(0));
            }
        });
        // The length subtracts a byte-truncated KeyEvent.getModifierMetaStateMask() from 13, so
        // only the low 8 bits of that mask count.
        handlers.put(decodeString((char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                (ViewConfiguration.getTouchSlop() >> 8) + 2864, 13 - (byte) KeyEvent.getModifierMetaStateMask())
                .intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // From a media file scenario to its videoClicks.
                return SmaatoAdapterBridge.videoClicksOf((VastMediaFileScenario) args.get(0));
            }
        });
        handlers.put(decodeString((char) Color.green(0), (ViewConfiguration.getTapTimeout() >> 16) + 2878,
                26 - KeyEvent.normalizeMetaState(0)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // VideoClicks.clickThrough is a VastBeacon, not a String. Pass it to one of the
                // beacon uri handlers to get the URL text.
                return SmaatoAdapterBridge.clickThroughOf((VideoClicks) args.get(0));
            }
        });
        char clickTrackingsKey = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
        int clickTrackingsOffset = Drawable.resolveOpacity(0, 0) + 2904;
        float minVolume4 = AudioTrack.getMinVolume();
        handlers.put(decodeString(clickTrackingsKey, clickTrackingsOffset,
                31 - (minVolume4 > 0.0F ? 1 : minVolume4 == 0.0F ? 0 : -1)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // clickTrackings is returned as List<VastBeacon>; each element's uri comes from
                // the beacon handlers.
                return SmaatoAdapterBridge.clickTrackingsOf((VideoClicks) args.get(0));
            }
        });
        char beaconUriKey = (char) (49914 - (ViewConfiguration.getTapTimeout() >> 16));
        float length = PointF.length(0.0F, 0.0F);
        handlers.put(decodeString(beaconUriKey, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 2935,
                12 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // A second path to VastBeacon.uri, through beaconUriOf instead of uriOf.
                return SmaatoAdapterBridge.beaconUriOf((VastBeacon) args.get(0));
            }
        });
        handlers.put(decodeString((char) (21965 - KeyEvent.normalizeMetaState(0)), View.MeasureSpec.makeMeasureSpec(0, 0) + 2947,
                TextUtils.indexOf("", "", 0, 0) + 52).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Rewarded variant. The listener type is written in full as
                // com.smaato.sdk.rewarded.EventListener because the imported EventListener is the
                // interstitial one.
                SmaatoAdapterBridge.attachEventListener((RewardedAdEventListenerNotifications) args.get(0),
                        (com.smaato.sdk.rewarded.EventListener) args.get(1));
                return null;
            }
        });
        long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        handlers.put(decodeString((char) ((globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1) + 63758),
                (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 2999,
                56 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Interstitial variant using the imported EventListener. The first argument only
                // needs to implement EventListenerNotificationsInterface.
                SmaatoAdapterBridge.attachEventListener((EventListenerNotificationsInterface) args.get(0),
                        (EventListener) args.get(1));
                return null;
            }
        });
        char bannerCreativeKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
        int bannerCreativeOffset = 3054 - TextUtils.indexOf("", '0');
        long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0);
        handlers.put(decodeString(bannerCreativeKey, bannerCreativeOffset,
                (packedPositionForChild1 < 0L ? -1 : packedPositionForChild1 == 0L ? 0 : 1) + 24).intern(),
                new Handler() {
            @Override
            public final Object handle(List<Object> args, BridgeCallback callback) {
                // Banner creative id through creativeIdOfBanner, which has its own name instead of
                // being a fourth creativeIdOf overload.
                return SmaatoAdapterBridge.creativeIdOfBanner((BannerView) args.get(0));
            }
        });
        int next = flowCounter + 85;
        flowState = next % 128;
        if (next % 2 != 0) {
            int trap = 41 / 0;
        }
        // The returned map has one entry per distinct decoded key. A HashMap keeps no order, so
        // the order of registration above affects only which of two same-text keys survives.
        return handlers;
    }

    ////////////////////////////////////////////////
    //            BRIDGE CONSTRUCTOR              //
    ////////////////////////////////////////////////

    public SmaatoAdapterBridge(String moduleClassName) {
        // Passes the module class name to BridgeBase unchanged; this class keeps no per-instance
        // state.
        super(moduleClassName);
    }

    ////////////////////////////////////////////////
    //                BRIDGE SYMBOLS              //
    ////////////////////////////////////////////////

    @Override
    final Class findClass(String simpleName) {
        int n = 2 % 2;
        // The switch on the argument's hashCode narrows it to one candidate. Each case then
        // confirms the match with equals against its decoded name, because different strings can
        // share a hash. A null argument throws NullPointerException here. An unknown hash reaches
        // default, and a matching hash with different text returns null from its case.
        switch (simpleName.hashCode()) {
            // A confirmed match gives the VAST VideoClicks model class.
            case -2049897434:
                if (simpleName.equals(decodeString((char) TextUtils.indexOf("", ""), 626 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        10 - (byte) KeyEvent.getModifierMetaStateMask()).intern())) {
                    return VideoClicks.class;
                }
                return null;
            // Resolves to InterstitialAdBaseDelegate from the interstitial view package.
            case -1900544603:
                if (simpleName.equals(decodeString((char) (TextUtils.lastIndexOf("", '0', 0, 0) + 20640),
                        View.MeasureSpec.getMode(0) + 1344, 26 - TextUtils.getOffsetBefore("", 0)).intern())) {
                    return InterstitialAdBaseDelegate.class;
                }
                return null;
            // The key, offset and length are computed into locals first. A confirmed match gives
            // the video InterstitialVideoAdPresenter.
            case -1861698122:
                {
                    char key = (char) (428 - (ViewConfiguration.getScrollBarSize() >> 8));
                    int offset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 368;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (simpleName.equals(decodeString(key, offset, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 27).intern())) {
                        return InterstitialVideoAdPresenter.class;
                    }
                    return null;
                }
            // Gives the core AdObject type.
            case -1769924254:
                if (simpleName.equals(decodeString((char) (53673 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                        770 - ExpandableListView.getPackedPositionChild(0L), 8 - View.resolveSizeAndState(0, 0, 0))
                        .intern())) {
                    return AdObject.class;
                }
                return null;
            // Gives VideoPlayer from com.smaato.sdk.video.vast.player. The class of the same
            // simple name in the vastplayer package has its own case, with a fully qualified
            // literal.
            case -1677935844:
                if (simpleName.equals(decodeString((char) (View.combineMeasuredStates(0, 0) + 12286), 511 - KeyEvent.getDeadChar(0, 0),
                        10 - TextUtils.lastIndexOf("", '0', 0)).intern())) {
                    return VideoPlayer.class;
                }
                return null;
            // Gives the imported EventListener, which is the interstitial one; the rewarded
            // EventListener has its own case further down.
            case -1675718270:
                if (simpleName.equals(decodeString((char) Gravity.getAbsoluteGravity(0, 0),
                        2118 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), KeyEvent.getDeadChar(0, 0) + 25)
                        .intern())) {
                    return EventListener.class;
                }
                return null;
            // First of two cases that return InterstitialModuleInterface, so two distinct decoded
            // names resolve to the same class.
            case -1674650815:
                if (simpleName.equals(decodeString((char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)),
                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 330, TextUtils.indexOf("", "", 0, 0) + 27)
                        .intern())) {
                    return InterstitialModuleInterface.class;
                }
                return null;
            // Both ternaries are signs of float results, feeding the key and the offset. A match
            // gives RewardedVideoAdPresenter.
            case -1605194088:
                {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    float length = PointF.length(0.0F, 0.0F);
                    if (simpleName.equals(decodeString((char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            747 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                            (ViewConfiguration.getEdgeSlop() >> 16) + 24).intern())) {
                        return RewardedVideoAdPresenter.class;
                    }
                    return null;
                }
            // The sign of uptime, minus 1, becomes the key character. A match gives BannerView; a
            // second BannerView case appears later under another hash.
            case -1584225191:
                {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (simpleName.equals(decodeString((char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                            (android.os.Process.getThreadPriority(0) + 20 >> 6) + 806,
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 39).intern())) {
                        return BannerView.class;
                    }
                    return null;
                }
            // Gives SmaatoSdkBrowserActivity. Another case, further down, can also return it under
            // a different name.
            case -1583575161:
                {
                    char key = (char) (9561 - (android.os.Process.myPid() >> 22));
                    int offset = 420 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (simpleName.equals(decodeString(key, offset, 53 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1))
                            .intern())) {
                        return SmaatoSdkBrowserActivity.class;
                    }
                    return null;
                }
            // Gives InterstitialBase.
            case -1571835843:
                if (simpleName.equals(decodeString((char) (android.os.Process.getGidForName("") + 1),
                        1159 - (ViewConfiguration.getScrollBarSize() >> 8), 15 - TextUtils.lastIndexOf("", '0', 0, 0))
                        .intern())) {
                    return InterstitialBase.class;
                }
                return null;
            // Gives VastVideoPlayerPresenter from the vast.player package. The vastplayer
            // package's presenter is returned by a separate, fully qualified case.
            case -1503687848:
                if (simpleName.equals(decodeString((char) (40941 - View.resolveSize(0, 0)), View.resolveSizeAndState(0, 0, 0) + 487,
                        23 - TextUtils.indexOf("", '0', 0)).intern())) {
                    return VastVideoPlayerPresenter.class;
                }
                return null;
            // Gives VastCompanionScenario, the type the companion handlers take.
            case -1440136784:
                {
                    char key = (char) (39523 - Color.green(0));
                    int offset = 584 - (byte) KeyEvent.getModifierMetaStateMask();
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (simpleName.equals(decodeString(key, offset,
                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 21).intern())) {
                        return VastCompanionScenario.class;
                    }
                    return null;
                }
            // Gives the core SomaRemoteSource.
            case -1436015311:
                if (simpleName.equals(decodeString((char) (59469 - TextUtils.lastIndexOf("", '0', 0, 0)),
                        TextUtils.lastIndexOf("", '0', 0) + 1454, View.MeasureSpec.getMode(0) + 16).intern())) {
                    return SomaRemoteSource.class;
                }
                return null;
            // Fully qualified to reach VideoPlayer.LifecycleListener in the vastplayer package,
            // which is not the imported vast.player VideoPlayer.
            case -1402220894:
                if (simpleName.equals(decodeString((char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        1955 - TextUtils.getTrimmedLength(""), 20 - (ViewConfiguration.getDoubleTapTimeout() >> 16))
                        .intern())) {
                    return com.smaato.sdk.video.vast.vastplayer.VideoPlayer.LifecycleListener.class;
                }
                return null;
            // Gives SmaatoSdkViewDelegate.
            case -1341412401:
                {
                    char key = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    int offset = 1370 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (simpleName.equals(decodeString(key, offset,
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 22).intern())) {
                        return SmaatoSdkViewDelegate.class;
                    }
                    return null;
                }
            // Gives the rewarded RetainedAdPresenterRepository.
            case -1233246005:
                if (simpleName.equals(decodeString((char) KeyEvent.normalizeMetaState(0), TextUtils.indexOf("", "", 0) + 699,
                        (android.os.Process.myTid() >> 22) + 29).intern())) {
                    return RetainedAdPresenterRepository.class;
                }
                return null;
            // The imported VideoPlayer.LifecycleListener from vast.player; keep it distinct from
            // the vastplayer listener above.
            case -1219148258:
                {
                    float minVolume = AudioTrack.getMinVolume();
                    if (simpleName.equals(decodeString((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            TextUtils.indexOf("", '0', 0) + 780,
                            17 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern())) {
                        return VideoPlayer.LifecycleListener.class;
                    }
                    return null;
                }
            // Gives RichMediaAdContentView.
            case -1087751373:
                if (simpleName.equals(decodeString((char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                        858 - ExpandableListView.getPackedPositionGroup(0L), KeyEvent.keyCodeFromString("") + 22)
                        .intern())) {
                    return RichMediaAdContentView.class;
                }
                return null;
            case -1071862731:
                {
                    char key = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                    int offset = KeyEvent.getDeadChar(0, 0) + 2035;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (simpleName.equals(decodeString(key, offset, (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 23)
                            .intern())) {
                        int next = flowState + 65;
                        flowCounter = next % 128;
                        if (next % 2 == 0) {
                            return null;
                        }
                        return VastScenarioCreativeData.class;
                    }
                    return null;
                }
            // Gives VastScenario, the argument type of the companion and media-file handlers.
            case -1040892388:
                if (simpleName.equals(decodeString((char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                        1992 - (ViewConfiguration.getWindowTouchSlop() >> 8), 12 - View.MeasureSpec.getMode(0)).intern())) {
                    return VastScenario.class;
                }
                return null;
            // Gives InterstitialAdDelegate from the interstitial view package.
            case -1025547468:
                if (simpleName.equals(decodeString((char) View.getDefaultSize(0, 0), 1370 - AndroidCharacter.getMirror('0'),
                        22 - (ViewConfiguration.getScrollBarSize() >> 8)).intern())) {
                    return InterstitialAdDelegate.class;
                }
                return null;
            // Gives RichMediaAdObject, whose content the contentOf handler reads.
            case -1013665366:
                {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (simpleName.equals(decodeString((char) (46596 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 923,
                            17 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern())) {
                        return RichMediaAdObject.class;
                    }
                    return null;
                }
            // Gives RewardedAdDelegate.
            case -920640106:
                {
                    char key = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (simpleName.equals(decodeString(key, 1583 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            TextUtils.getCapsMode("", 0, 0) + 18).intern())) {
                        return RewardedAdDelegate.class;
                    }
                    return null;
                }
            // Gives RewardedAdEventListenerNotifications, the first argument of the rewarded
            // listener handler.
            case -787846165:
                {
                    char key = (char) (android.os.Process.myTid() >> 22);
                    float length = PointF.length(0.0F, 0.0F);
                    if (simpleName.equals(decodeString(key, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1546,
                            android.os.Process.getGidForName("") + 37).intern())) {
                        return RewardedAdEventListenerNotifications.class;
                    }
                    return null;
                }
            // Gives VideoWrappedInRichMediaAdResponseParser.
            case -742272100:
                {
                    char key = (char) TextUtils.indexOf("", "", 0, 0);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    float length = PointF.length(0.0F, 0.0F);
                    if (simpleName.equals(decodeString(key,
                            1790 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                            (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 39).intern())) {
                        return VideoWrappedInRichMediaAdResponseParser.class;
                    }
                    return null;
                }
            // Gives the nested BannerView.EventListener that the banner listener handler expects
            // at index 1.
            case -712253219:
                {
                    char key = (char) ExpandableListView.getPackedPositionGroup(0L);
                    float minVolume = AudioTrack.getMinVolume();
                    if (simpleName.equals(decodeString(key, 900 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 23).intern())) {
                        return BannerView.EventListener.class;
                    }
                    return null;
                }
            // Gives the core AdContentView.
            case -589175173:
                if (simpleName.equals(decodeString((char) (TextUtils.lastIndexOf("", '0') + 1),
                        845 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                        13 - (ViewConfiguration.getScrollBarSize() >> 8)).intern())) {
                    return AdContentView.class;
                }
                return null;
            // Gives the core mvvm AdRequest.
            case -572702516:
                {
                    char key = (char) (android.os.Process.getGidForName("") + 1);
                    int offset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1747;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (simpleName.equals(decodeString(key, offset, 10 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))
                            .intern())) {
                        return AdRequest.class;
                    }
                    return null;
                }
            // Gives ApiAdResponse, whose body and creative id have handlers.
            case -541270242:
                if (simpleName.equals(decodeString((char) (2447 - Drawable.resolveOpacity(0, 0)), KeyEvent.keyCodeFromString("") + 972,
                        13 - TextUtils.getOffsetBefore("", 0)).intern())) {
                    return ApiAdResponse.class;
                }
                return null;
            // Gives the mvvm AdResponse that the click, image, VAST and tracking handlers take.
            case -520974940:
                {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (simpleName.equals(decodeString((char) (3207
                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                            TextUtils.indexOf("", "") + 1737, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 10)
                            .intern())) {
                        return AdResponse.class;
                    }
                    return null;
                }
            // Gives the core util Metadata class.
            case -385360049:
                if (simpleName.equals(decodeString((char) (39563 - KeyEvent.getDeadChar(0, 0)), 739 - AndroidCharacter.getMirror('0'),
                        (ViewConfiguration.getLongPressTimeout() >> 16) + 8).intern())) {
                    return Metadata.class;
                }
                return null;
            // Gives the VastElementPresenter interface; its implementation has a separate case.
            case -323297896:
                if (simpleName.equals(decodeString((char) ExpandableListView.getPackedPositionGroup(0L),
                        TextUtils.lastIndexOf("", '0', 0) + 607, 19 - (byte) KeyEvent.getModifierMetaStateMask())
                        .intern())) {
                    return VastElementPresenter.class;
                }
                return null;
            case -284636416:
                {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    char key = (char) (25845 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                    int offset = 1669 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (simpleName.equals(decodeString(key, offset, 16 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern())) {
                        int next = flowCounter + 11;
                        flowState = next % 128;
                        if (next % 2 != 0) {
                            return AdEvent.class;
                        }
                        return BannerAdRequest.class;
                    }
                    return null;
                }
            // Gives BannerAdPresenter.
            case -273562919:
                if (simpleName.equals(decodeString((char) (34257 - View.MeasureSpec.getMode(0)), 955 - Color.green(0), 17 - Color.blue(0))
                        .intern())) {
                    return BannerAdPresenter.class;
                }
                return null;
            // Gives MvvmCommonInterface.
            case -270120119:
                if (simpleName.equals(decodeString((char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 50420),
                        (ViewConfiguration.getPressedStateDuration() >> 16) + 1868,
                        (ViewConfiguration.getTouchSlop() >> 8) + 28).intern())) {
                    return MvvmCommonInterface.class;
                }
                return null;
            // Gives ImageAdContentView.
            case -19118816:
                {
                    char key = (char) (TextUtils.indexOf("", "") + 61812);
                    int offset = ExpandableListView.getPackedPositionType(0L) + 1829;
                    float minVolume = AudioTrack.getMinVolume();
                    if (simpleName.equals(decodeString(key, offset, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 18).intern())) {
                        return ImageAdContentView.class;
                    }
                    return null;
                }
            // Gives InterstitialAdBaseViewModel.
            case -6319260:
                if (simpleName.equals(decodeString((char) (53684 - Gravity.getAbsoluteGravity(0, 0)),
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1216,
                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 27).intern())) {
                    return InterstitialAdBaseViewModel.class;
                }
                return null;
            // Gives DiInterstitial.
            case 8254577:
                if (simpleName.equals(decodeString((char) (52143 - TextUtils.lastIndexOf("", '0', 0, 0)), TextUtils.indexOf("", "") + 316,
                        14 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern())) {
                    return DiInterstitial.class;
                }
                return null;
            // Gives VastVideoPlayer from vast.player; the vastplayer class of that name is a
            // separate case.
            case 35040560:
                {
                    char key = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 22297);
                    int offset = 472 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                    float minVolume = AudioTrack.getMinVolume();
                    if (simpleName.equals(decodeString(key, offset, 15 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern())) {
                        return VastVideoPlayer.class;
                    }
                    return null;
                }
            // First of two cases returning
            // com.smaato.sdk.interstitial.view.InterstitialAdActivity. The top-level
            // com.smaato.sdk.interstitial.InterstitialAdActivity has its own cases.
            case 38686469:
                {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (simpleName.equals(decodeString((char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 50574),
                            TextUtils.indexOf("", "", 0, 0) + 1011, 55 - View.resolveSize(0, 0)).intern())) {
                        return InterstitialAdActivity.class;
                    }
                    return null;
                }
            // Gives the SmaatoSdk entry class.
            case 73990117:
                {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (simpleName.equals(decodeString((char) (43994
                            - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                            TextUtils.indexOf("", "", 0, 0), TextUtils.lastIndexOf("", '0', 0, 0) + 10).intern())) {
                        return SmaatoSdk.class;
                    }
                    return null;
                }
            // Gives VideoResourceCache.
            case 114527097:
                if (simpleName.equals(decodeString((char) ((android.os.Process.myTid() >> 22) + 43326), View.getDefaultSize(0, 0) + 1772,
                        TextUtils.indexOf("", "") + 18).intern())) {
                    return VideoResourceCache.class;
                }
                return null;
            // Fully qualified to return the vastplayer package's VastVideoPlayerPresenter.
            case 144295720:
                if (simpleName.equals(decodeString((char) (54981 - AndroidCharacter.getMirror('0')),
                        TextUtils.indexOf("", "", 0, 0) + 1914, 27 - Color.red(0)).intern())) {
                    return com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter.class;
                }
                return null;
            // Gives WatermarkImageButton.
            case 181475721:
                if (simpleName.equals(decodeString((char) (ViewConfiguration.getPressedStateDuration() >> 16),
                        880 - (ViewConfiguration.getLongPressTimeout() >> 16), 20 - TextUtils.indexOf("", "")).intern())) {
                    return WatermarkImageButton.class;
                }
                return null;
            // Gives InterstitialAdRequest.
            case 204897024:
                if (simpleName.equals(decodeString((char) (ExpandableListView.getPackedPositionType(0L) + 60669),
                        ExpandableListView.getPackedPositionGroup(0L) + 1391,
                        (ViewConfiguration.getLongPressTimeout() >> 16) + 21).intern())) {
                    return InterstitialAdRequest.class;
                }
                return null;
            // Fully qualified to return the vastplayer package's VastVideoPlayer.
            case 216348240:
                {
                    char key = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (simpleName.equals(decodeString(key, 1896 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            18 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern())) {
                        return com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer.class;
                    }
                    return null;
                }
            // Gives InterstitialAdPresenter.Listener, the listener type the interstitial video
            // handler installs.
            case 280670893:
                {
                    char key = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                    int offset = ExpandableListView.getPackedPositionGroup(0L) + 195;
                    float minVolume = AudioTrack.getMinVolume();
                    if (simpleName.equals(decodeString(key, offset, 31 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern())) {
                        return InterstitialAdPresenter.Listener.class;
                    }
                    return null;
                }
            // Gives RewardedAdViewModel.
            case 305949075:
                if (simpleName.equals(decodeString((char) (TextUtils.indexOf("", '0', 0) + 1),
                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 1527, TextUtils.indexOf("", "", 0, 0) + 19)
                        .intern())) {
                    return RewardedAdViewModel.class;
                }
                return null;
            // Gives VastParsingResult, the entry type of the VAST handler chain.
            case 312751073:
                if (simpleName.equals(decodeString((char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        1975 - ExpandableListView.getPackedPositionType(0L),
                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 17).intern())) {
                    return VastParsingResult.class;
                }
                return null;
            // Gives the interstitial InterstitialAd.
            case 320151695:
                {
                    char key = (char) (Color.green(0) + 12954);
                    int offset = ExpandableListView.getPackedPositionGroup(0L) + 226;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (simpleName.equals(decodeString(key, offset, 15 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern())) {
                        return InterstitialAd.class;
                    }
                    return null;
                }
            // Gives EventListenerNotificationsInterface, the first argument of the interstitial
            // listener handler.
            case 349056031:
                if (simpleName.equals(decodeString((char) (7757 - (KeyEvent.getMaxKeyCode() >> 16)),
                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1287, KeyEvent.keyCodeFromString("") + 35)
                        .intern())) {
                    return EventListenerNotificationsInterface.class;
                }
                return null;
            // Gives SimpleModuleInterface.
            case 452090875:
                if (simpleName.equals(decodeString((char) (10214 - TextUtils.indexOf("", '0', 0)),
                        1506 - Gravity.getAbsoluteGravity(0, 0), 21 - (ViewConfiguration.getTapTimeout() >> 16))
                        .intern())) {
                    return SimpleModuleInterface.class;
                }
                return null;
            // The counter step inside this case does not change the result: a confirmed match
            // always returns AdEvent.
            case 488451095:
                if (simpleName.equals(decodeString((char) ((ViewConfiguration.getScrollBarSize() >> 8) + 19293),
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 283,
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 7).intern())) {
                    int next = flowCounter + 117;
                    flowState = next % 128;
                    int parity = next % 2;
                    return AdEvent.class;
                }
                return null;
            // Second case returning InterstitialModuleInterface under a different decoded name.
            case 496581789:
                {
                    char key = (char) (Color.rgb(0, 0, 0) + 16826942);
                    float length = PointF.length(0.0F, 0.0F);
                    if (simpleName.equals(decodeString(key, 1469 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                            (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 37).intern())) {
                        return InterstitialModuleInterface.class;
                    }
                    return null;
                }
            // Second case returning the interstitial view package's InterstitialAdActivity.
            case 578263171:
                if (simpleName.equals(decodeString((char) (18346 - (android.os.Process.myPid() >> 22)), 985 - Color.red(0),
                        26 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern())) {
                    return InterstitialAdActivity.class;
                }
                return null;
            // The counter update on a match leaves the result alone; InterstitialAdLoaderPlugin is
            // returned either way.
            case 588580693:
                {
                    char key = (char) (android.os.Process.getGidForName("") + 1);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (simpleName.equals(decodeString(key, 291 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 26).intern())) {
                        int next = flowCounter + 75;
                        flowState = next % 128;
                        int parity = next % 2;
                        return InterstitialAdLoaderPlugin.class;
                    }
                    return null;
                }
            // Gives AdResponseParser.
            case 597879523:
                {
                    char key = (char) (KeyEvent.getMaxKeyCode() >> 16);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (simpleName.equals(decodeString(key,
                            (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 1755,
                            17 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern())) {
                        return AdResponseParser.class;
                    }
                    return null;
                }
            // Gives SystemMediaPlayer.
            case 623119894:
                if (simpleName.equals(decodeString((char) (53691 - View.resolveSizeAndState(0, 0, 0)),
                        View.resolveSizeAndState(0, 0, 0) + 522, 17 - Color.green(0)).intern())) {
                    return SystemMediaPlayer.class;
                }
                return null;
            // The parity computed on a match is not used, so StateMachine.Listener is returned
            // each time.
            case 650807658:
                if (simpleName.equals(decodeString((char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 41911),
                        670 - TextUtils.indexOf("", '0', 0), 19 - TextUtils.indexOf("", '0', 0)).intern())) {
                    int next = flowCounter + 123;
                    flowState = next % 128;
                    int parity = next % 2;
                    return StateMachine.Listener.class;
                }
                return null;
            case 675758650:
                if (simpleName.equals(decodeString((char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 22006),
                        1260 - TextUtils.indexOf("", '0', 0), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 26)
                        .intern())) {
                    int next = flowCounter + 31;
                    flowState = next % 128;
                    if (next % 2 != 0) {
                        return BannerView.class;
                    }
                    return EventListenerNotifications.class;
                }
                return null;
            // Gives the VAST StaticResource.
            case 676623548:
                {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (simpleName.equals(decodeString((char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                            (ViewConfiguration.getScrollBarSize() >> 8) + 2083,
                            14 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern())) {
                        return StaticResource.class;
                    }
                    return null;
                }
            // The counter step on a match does not change the result; BannerViewModel is returned.
            case 702241176:
                if (simpleName.equals(decodeString((char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                        1635 - TextUtils.lastIndexOf("", '0', 0), 15 - Color.blue(0)).intern())) {
                    int next = flowState + 123;
                    flowCounter = next % 128;
                    int parity = next % 2;
                    return BannerViewModel.class;
                }
                return null;
            // Gives the top-level com.smaato.sdk.interstitial.InterstitialAdActivity regardless of
            // the counter step; this is the first of two cases for that class.
            case 794130622:
                {
                    char key = (char) (48109 - TextUtils.indexOf("", '0', 0, 0));
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (simpleName.equals(decodeString(key, 10 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                            (ViewConfiguration.getScrollDefaultDelay() >> 16) + 22).intern())) {
                        int next = flowCounter + 109;
                        flowState = next % 128;
                        int parity = next % 2;
                        return com.smaato.sdk.interstitial.InterstitialAdActivity.class;
                    }
                    return null;
                }
            // Gives CompanionPresenterImpl.
            case 812241244:
                if (simpleName.equals(decodeString((char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 51540), Color.blue(0) + 539,
                        TextUtils.getOffsetAfter("", 0) + 22).intern())) {
                    return CompanionPresenterImpl.class;
                }
                return null;
            // Gives BannerModuleInterface.
            case 835423389:
                {
                    char key = (char) (TextUtils.indexOf("", '0', 0) + 1);
                    int offset = 1706 - ExpandableListView.getPackedPositionGroup(0L);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if (simpleName.equals(decodeString(key, offset, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 31)
                            .intern())) {
                        return BannerModuleInterface.class;
                    }
                    return null;
                }
            // Gives ImageAdResponseParser.
            case 846122526:
                if (simpleName.equals(decodeString((char) KeyEvent.keyCodeFromString(""), 1846 - ImageFormat.getBitsPerPixel(0),
                        21 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern())) {
                    return ImageAdResponseParser.class;
                }
                return null;
            // Second case for the top-level interstitial InterstitialAdActivity.
            case 847197472:
                {
                    char key = (char) TextUtils.getOffsetAfter("", 0);
                    float minVolume = AudioTrack.getMinVolume();
                    if (simpleName.equals(decodeString(key, 31 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            50 - (android.os.Process.myTid() >> 22)).intern())) {
                        return com.smaato.sdk.interstitial.InterstitialAdActivity.class;
                    }
                    return null;
                }
            // Gives VastElementPresenterImpl, the implementation of the presenter interface
            // resolved earlier.
            case 847587288:
                if (simpleName.equals(decodeString((char) View.combineMeasuredStates(0, 0), TextUtils.getTrimmedLength("") + 561,
                        KeyEvent.keyCodeFromString("") + 24).intern())) {
                    return VastElementPresenterImpl.class;
                }
                return null;
            // Gives AdInteractor, whose state listener handler is registered in buildHandlers.
            case 884316988:
                if (simpleName.equals(decodeString((char) TextUtils.indexOf("", ""), TextUtils.indexOf("", "", 0, 0) + 647,
                        12 - Color.alpha(0)).intern())) {
                    return AdInteractor.class;
                }
                return null;
            // Gives SmaatoSdkViewModel.
            case 916971807:
                if (simpleName.equals(decodeString((char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 49877),
                        ExpandableListView.getPackedPositionType(0L) + 1243,
                        18 - ExpandableListView.getPackedPositionGroup(0L)).intern())) {
                    return SmaatoSdkViewModel.class;
                }
                return null;
            // Second case returning BannerView under another decoded name.
            case 961844241:
                if (simpleName.equals(decodeString((char) View.MeasureSpec.getSize(0), TextUtils.indexOf("", "") + 796,
                        9 - TextUtils.indexOf("", '0', 0)).intern())) {
                    return BannerView.class;
                }
                return null;
            // First of two cases returning RewardedInterstitialAdActivity from the rewarded widget
            // package.
            case 967684716:
                if (simpleName.equals(decodeString((char) ((ViewConfiguration.getTapTimeout() >> 16) + 20753),
                        ExpandableListView.getPackedPositionType(0L) + 81,
                        (ViewConfiguration.getPressedStateDuration() >> 16) + 30).intern())) {
                    return RewardedInterstitialAdActivity.class;
                }
                return null;
            case 973798583:
                if (simpleName.equals(decodeString((char) (TextUtils.getOffsetAfter("", 0) + 46904), 728 - TextUtils.getTrimmedLength(""),
                        19 - View.getDefaultSize(0, 0)).intern())) {
                    int next = flowState + 105;
                    flowCounter = next % 128;
                    if (next % 2 == 0) {
                        return SmaatoSdkViewModel.class;
                    }
                    return RewardedAdPresenter.class;
                }
                return null;
            // Gives VastScenarioResourceData.
            case 1060616468:
                {
                    char key = (char) (48 - AndroidCharacter.getMirror('0'));
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (simpleName.equals(decodeString(key, 2060 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                            24 - (ViewConfiguration.getEdgeSlop() >> 16)).intern())) {
                        return VastScenarioResourceData.class;
                    }
                    return null;
                }
            // Gives BannerViewDelegate.
            case 1119630518:
                {
                    char key = (char) (TextUtils.getOffsetBefore("", 0) + 27364);
                    int offset = (ViewConfiguration.getScrollBarSize() >> 8) + 1651;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (simpleName.equals(decodeString(key, offset, 19 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern())) {
                        return BannerViewDelegate.class;
                    }
                    return null;
                }
            // Gives the core StateMachine.
            case 1162892950:
                if (simpleName.equals(decodeString((char) (MotionEvent.axisFromString("") + 58151), TextUtils.indexOf("", "", 0, 0) + 659,
                        12 - View.MeasureSpec.getMode(0)).intern())) {
                    return StateMachine.class;
                }
                return null;
            // Fully qualified to return the rewarded EventListener rather than the imported
            // interstitial one.
            case 1178278880:
                {
                    char key = (char) View.resolveSize(0, 0);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (simpleName.equals(decodeString(key, 2098 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            ExpandableListView.getPackedPositionType(0L) + 21).intern())) {
                        return com.smaato.sdk.rewarded.EventListener.class;
                    }
                    return null;
                }
            // Gives InterstitialAdBase, argument type of the interstitial id handlers.
            case 1266924544:
                if (simpleName.equals(decodeString((char) ((KeyEvent.getMaxKeyCode() >> 16) + 29185),
                        1174 - MotionEvent.axisFromString(""), 18 - (ViewConfiguration.getJumpTapTimeout() >> 16))
                        .intern())) {
                    return InterstitialAdBase.class;
                }
                return null;
            // Gives InterstitialAdViewModel.
            case 1348788149:
                {
                    char key = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 58943);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (simpleName.equals(decodeString(key, 1194 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                            TextUtils.getOffsetAfter("", 0) + 23).intern())) {
                        return InterstitialAdViewModel.class;
                    }
                    return null;
                }
            // Gives InterstitialServerAdFormatResolvingFunction.
            case 1404027096:
                if (simpleName.equals(decodeString((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                        (ViewConfiguration.getLongPressTimeout() >> 16) + 240,
                        43 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern())) {
                    return InterstitialServerAdFormatResolvingFunction.class;
                }
                return null;
            // Gives VastBeacon.
            case 1467009488:
                if (simpleName.equals(decodeString((char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 51322),
                        TextUtils.getOffsetBefore("", 0) + 637, 10 - (ViewConfiguration.getScrollDefaultDelay() >> 16))
                        .intern())) {
                    return VastBeacon.class;
                }
                return null;
            // Second case returning the rewarded widget RewardedInterstitialAdActivity.
            case 1512520214:
                {
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    if (simpleName.equals(decodeString((char) (4185
                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                            110 - TextUtils.indexOf("", '0', 0, 0), KeyEvent.normalizeMetaState(0) + 61).intern())) {
                        return RewardedInterstitialAdActivity.class;
                    }
                    return null;
                }
            case 1529031602:
                if (simpleName.equals(decodeString((char) (62804 - Color.alpha(0)), (android.os.Process.myPid() >> 22) + 396,
                        24 - TextUtils.getOffsetBefore("", 0)).intern())) {
                    int next = flowCounter + 61;
                    flowState = next % 128;
                    if (next % 2 != 0) {
                        return null;
                    }
                    return SmaatoSdkBrowserActivity.class;
                }
                return null;
            // Gives RewardedAdsModuleInterface.
            case 1607887623:
                {
                    char key = (char) (44345 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                    int offset = Color.green(0) + 1600;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (simpleName.equals(decodeString(key, offset, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 35).intern())) {
                        return RewardedAdsModuleInterface.class;
                    }
                    return null;
                }
            // currentThreadTimeMillis is compared with -1, so any non-negative value adds 1 to the
            // offset. A match gives VastMediaFileScenario.
            case 1682698788:
                {
                    char key = (char) (32173 - KeyEvent.normalizeMetaState(0));
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (simpleName.equals(decodeString(key,
                            (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 2003,
                            21 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern())) {
                        return VastMediaFileScenario.class;
                    }
                    return null;
                }
            // Fully qualified to return the vastplayer package's VideoPlayer.
            case 1737707748:
                {
                    float minVolume = AudioTrack.getMinVolume();
                    if (simpleName.equals(decodeString((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            1941 - (ViewConfiguration.getKeyRepeatDelay() >> 16), 14 - KeyEvent.getDeadChar(0, 0))
                            .intern())) {
                        return com.smaato.sdk.video.vast.vastplayer.VideoPlayer.class;
                    }
                    return null;
                }
            // Gives BaseAdPresenter.
            case 1758259732:
                {
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (simpleName.equals(decodeString((char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                            940 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                            ExpandableListView.getPackedPositionGroup(0L) + 15).intern())) {
                        return BaseAdPresenter.class;
                    }
                    return null;
                }
            // A confirmed match breaks out of the switch instead of returning, which leads to the
            // shared return after it.
            case 1839156017:
                if (simpleName.equals(decodeString((char) (android.os.Process.myPid() >> 22), (android.os.Process.myTid() >> 22) + 1066,
                        34 - Drawable.resolveOpacity(0, 0)).intern())) {
                    break;
                }
                return null;
            // Gives InterstitialSomaRemoteSource.
            case 1943455869:
                if (simpleName.equals(decodeString((char) (View.combineMeasuredStates(0, 0) + 47691),
                        1425 - (ViewConfiguration.getLongPressTimeout() >> 16),
                        27 - TextUtils.lastIndexOf("", '0', 0, 0)).intern())) {
                    return InterstitialSomaRemoteSource.class;
                }
                return null;
            // Gives InterstitialAdPresenter.
            case 2016637657:
                {
                    char key = (char) (20975 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (simpleName.equals(decodeString(key,
                            173 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                            23 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern())) {
                        return InterstitialAdPresenter.class;
                    }
                    return null;
                }
            // Like the earlier break case, a match here falls through to the shared return after
            // the switch.
            case 2025864597:
                if (simpleName.equals(decodeString((char) Gravity.getAbsoluteGravity(0, 0), 1099 - TextUtils.indexOf("", '0', 0),
                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 59).intern())) {
                    break;
                }
                return null;
            // Gives the VAST Advertiser model.
            case 2065545547:
                {
                    char key = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 15341);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (simpleName.equals(decodeString(key, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 2024,
                            10 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern())) {
                        return Advertiser.class;
                    }
                    return null;
                }
            // Gives the core AdPresenter, argument type of the first id handlers.
            case 2067789221:
                if (simpleName.equals(decodeString((char) ((ViewConfiguration.getTapTimeout() >> 16) + 27552),
                        357 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                        11 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern())) {
                    return AdPresenter.class;
                }
                return null;
            // Gives SomaAdRequest.
            case 2106788284:
                if (simpleName.equals(decodeString((char) View.combineMeasuredStates(0, 0), 1411 - TextUtils.lastIndexOf("", '0'),
                        View.combineMeasuredStates(0, 0) + 13).intern())) {
                    return SomaAdRequest.class;
                }
                return null;
            // Gives BannerSomaRemoteSource.
            case 2127198333:
                if (simpleName.equals(decodeString((char) (33908 - TextUtils.getTrimmedLength("")), Color.argb(0, 0, 0, 0) + 1684,
                        TextUtils.indexOf("", "", 0, 0) + 22).intern())) {
                    return BannerSomaRemoteSource.class;
                }
                return null;
            default:
                return null;
        }
        // Reached only through the two break cases. It returns RewardedInterstitialAdActivity from
        // the rewarded.view package, which differs from the rewarded widget class of the same
        // simple name.
        return com.smaato.sdk.rewarded.view.RewardedInterstitialAdActivity.class;
    }

    private static String getPublisherId() {
        int i = 2 % 2;
        // flowCounter becomes (flowState + 75) mod 128. With flowState still at its initial 0 this
        // is 75, which is odd, so the else branch reads the publisher id.
        int next = flowState + 75;
        flowCounter = next % 128;
        String publisherId;
        if (next % 2 == 0) {
            publisherId = SmaatoSdk.getPublisherId();
            int trap = 84 / 0;
        } else {
            // SmaatoSdk.getPublisherId() is static, so the result does not depend on any ad
            // object.
            publisherId = SmaatoSdk.getPublisherId();
        }
        // With flowState at 0, after is 113, which is odd, so the value read above is returned.
        int after = flowState + 113;
        flowCounter = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return publisherId;
    }

    private static String adSpaceIdOf(AdPresenter adPresenter) {
        int i = 2 % 2;
        int next = flowState + 7;
        flowCounter = next % 128;
        int parity = next % 2;
        // getAdSpaceId() is read once, before the parity checks. A null presenter throws
        // NullPointerException here.
        String adSpaceId = adPresenter.getAdSpaceId();
        if (parity == 0) {
            int trap = 88 / 0;
        }
        // With flowState at 0 both steps give odd numbers (7, then 43), so the ad space id is
        // returned.
        int after = flowState + 43;
        flowCounter = after % 128;
        if (after % 2 == 0) {
            int trap = 47 / 0;
        }
        return adSpaceId;
    }

    private static String sessionIdOf(AdPresenter adPresenter) {
        int i = 2 % 2;
        // With flowCounter at its initial 1, next is 106, which is even, so control goes to the
        // final getSessionId() call.
        int next = flowCounter + 105;
        flowState = next % 128;
        if (next % 2 != 0) {
            adPresenter.getSessionId();
            throw null;
        }
        return adPresenter.getSessionId();
    }

    private static String creativeIdOf(AdPresenter adPresenter) {
        int i = 2 % 2;
        // With flowState at 0, next is 119, which is odd, so the final getCreativeId() call gives
        // the result.
        int next = flowState + 119;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            adPresenter.getCreativeId();
            ((SmaatoAdapterBridge) null).superHashCode();
            throw null;
        }
        return adPresenter.getCreativeId();
    }

    private static String adSpaceIdOf(InterstitialAdBase interstitialAdBase) {
        int i = 2 % 2;
        int next = flowCounter + 1;
        flowState = next % 128;
        int parity = next % 2;
        // The only step that produces a value. The counter updates around it cannot change the
        // result, so this overload returns getAdSpaceId() whenever it returns.
        String adSpaceId = interstitialAdBase.getAdSpaceId();
        int after = flowState + 27;
        flowCounter = after % 128;
        int afterParity = after % 2;
        return adSpaceId;
    }

    private static String sessionIdOf(InterstitialAdBase interstitialAdBase) {
        int i = 2 % 2;
        // With flowState at 0, next is 49, which is odd, so the final getSessionId() call is
        // reached.
        int next = flowState + 49;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            interstitialAdBase.getSessionId();
            throw null;
        }
        return interstitialAdBase.getSessionId();
    }

    private static String creativeIdOf(InterstitialAdBase interstitialAdBase) {
        int i = 2 % 2;
        // With flowCounter at 1, next is 8, which is even, so the final getCreativeId() call is
        // reached.
        int next = flowCounter + 7;
        flowState = next % 128;
        if (next % 2 != 0) {
            interstitialAdBase.getCreativeId();
            throw null;
        }
        return interstitialAdBase.getCreativeId();
    }

    private static String companionClickThroughOf(VastCompanionScenario vastCompanionScenario) {
        int i = 2 % 2;
        int next = flowCounter + 35;
        flowState = next % 128;
        int parity = next % 2;
        // Reads the public field directly, with no getter, so a null field is returned as null.
        String companionClickThrough = vastCompanionScenario.companionClickThrough;
        if (parity != 0) {
            int trap = 63 / 0;
        }
        int after = flowState + 89;
        flowCounter = after % 128;
        int afterParity = after % 2;
        return companionClickThrough;
    }

    private static String uriOf(VastBeacon vastBeacon) {
        int i = 2 % 2;
        int next = flowCounter + 29;
        flowState = next % 128;
        int parity = next % 2;
        // Reads the beacon's uri field; a null beacon throws NullPointerException.
        String uri = vastBeacon.uri;
        if (parity != 0) {
            int trap = 27 / 0;
        }
        return uri;
    }

    private static String adSpaceIdOf(BannerView banner) {
        int i = 2 % 2;
        // With flowState at 0, next is 81 and the later step gives 39; both are odd, so the ad
        // space id is returned.
        int next = flowState + 81;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            banner.getAdSpaceId();
            ((SmaatoAdapterBridge) null).superHashCode();
            throw null;
        }
        String adSpaceId = banner.getAdSpaceId();
        int after = flowState + 39;
        flowCounter = after % 128;
        if (after % 2 == 0) {
            ((SmaatoAdapterBridge) null).superHashCode();
            throw null;
        }
        return adSpaceId;
    }

    private static String contentOf(RichMediaAdObject richMediaAdObject) {
        int i = 2 % 2;
        // With flowCounter at 1, next is 60, which is even, so execution continues to the
        // getContent() read below.
        int next = flowCounter + 59;
        flowState = next % 128;
        if (next % 2 != 0) {
            richMediaAdObject.getContent();
            throw null;
        }
        // The content String is read once here and returned after the counter step.
        String content = richMediaAdObject.getContent();
        int after = flowCounter + 99;
        flowState = after % 128;
        int afterParity = after % 2;
        return content;
    }

    private static void attachListener(InterstitialVideoAdPresenter interstitialVideoAdPresenter, InterstitialAdPresenter.Listener listener) {
        int i = 2 % 2;
        int next = flowState + 9;
        flowCounter = next % 128;
        int parity = next % 2;
        // Installs the listener through setListener. The method returns nothing, and its handler
        // maps that to null.
        interstitialVideoAdPresenter.setListener(listener);
        int after = flowCounter + 37;
        flowState = after % 128;
        if (after % 2 != 0) {
            ((SmaatoAdapterBridge) null).superHashCode();
            throw null;
        }
    }

    private static void attachEventListener(BannerView banner, BannerView.EventListener eventListener) {
        int i = 2 % 2;
        int next = flowState + 21;
        flowCounter = next % 128;
        int parity = next % 2;
        // Forwards to BannerView.setEventListener; the counter updates around the call do not
        // affect it.
        banner.setEventListener(eventListener);
        int after = flowState + 99;
        flowCounter = after % 128;
        int afterParity = after % 2;
    }

    private static void attachStateListener(AdInteractor adInteractor, StateMachine.Listener listener) {
        int i = 2 % 2;
        int next = flowCounter + 63;
        flowState = next % 128;
        int parity = next % 2;
        // The listener is added before the parity test below, so the registration does not depend
        // on that test.
        adInteractor.addStateListener(listener);
        if (parity != 0) {
            throw null;
        }
    }

    private static byte[] bodyOf(ApiAdResponse apiAdResponse) {
        int i = 2 % 2;
        // With flowCounter at 1, next is 32 and after is 24, both even, so the body read below is
        // returned.
        int next = flowCounter + 31;
        flowState = next % 128;
        if (next % 2 != 0) {
            apiAdResponse.getBody();
            throw null;
        }
        byte[] body = apiAdResponse.getBody();
        int after = flowCounter + 23;
        flowState = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return body;
    }

    private static String creativeIdOf(ApiAdResponse apiAdResponse) {
        int i = 2 % 2;
        int next = flowCounter + 3;
        flowState = next % 128;
        int parity = next % 2;
        // The only step that produces a value: getCreativeId() of the ApiAdResponse.
        String creativeId = apiAdResponse.getCreativeId();
        int after = flowCounter + 123;
        flowState = after % 128;
        int afterParity = after % 2;
        return creativeId;
    }

    private static String clickUrlOf(AdResponse adResponse) {
        int i = 2 % 2;
        int next = flowCounter + 3;
        flowState = next % 128;
        int parity = next % 2;
        // getClickUrl() is read first; the counter test that follows cannot change the value.
        String clickUrl = adResponse.getClickUrl();
        int after = flowCounter + 11;
        flowState = after % 128;
        if (after % 2 != 0) {
            ((SmaatoAdapterBridge) null).superHashCode();
            throw null;
        }
        return clickUrl;
    }

    private static String imageUrlOf(AdResponse adResponse) {
        int i = 2 % 2;
        int next = flowCounter + 15;
        flowState = next % 128;
        int parity = next % 2;
        // The image URL is taken from getImageUrl() before the counter step.
        String imageUrl = adResponse.getImageUrl();
        int after = flowCounter + 23;
        flowState = after % 128;
        if (after % 2 != 0) {
            int trap = 44 / 0;
        }
        return imageUrl;
    }

    private static Object vastObjectOf(AdResponse adResponse) {
        int i = 2 % 2;
        int next = flowState + 125;
        flowCounter = next % 128;
        int parity = next % 2;
        // getVastObject() is returned as a plain Object with no cast or check.
        Object vastObject = adResponse.getVastObject();
        int after = flowState + 11;
        flowCounter = after % 128;
        int afterParity = after % 2;
        return vastObject;
    }

    private static String richMediaContentOf(AdResponse adResponse) {
        int i = 2 % 2;
        int next = flowState + 119;
        flowCounter = next % 128;
        int parity = next % 2;
        // The rich media String is returned exactly as the getter gives it.
        String richMediaContent = adResponse.getRichMediaContent();
        int after = flowState + 69;
        flowCounter = after % 128;
        int afterParity = after % 2;
        return richMediaContent;
    }

    private static Object clickTrackingUrlsOf(AdResponse adResponse) {
        int i = 2 % 2;
        int next = flowCounter + 107;
        flowState = next % 128;
        int parity = next % 2;
        // A raw List, declared without a type argument and returned as Object. Its elements are
        // not checked here.
        List clickTrackingUrls = adResponse.getClickTrackingUrls();
        if (parity != 0) {
            int trap = 29 / 0;
        }
        int after = flowCounter + 67;
        flowState = after % 128;
        int afterParity = after % 2;
        return clickTrackingUrls;
    }

    private static Object impressionTrackingUrlsOf(AdResponse adResponse) {
        int i = 2 % 2;
        int next = flowState + 25;
        flowCounter = next % 128;
        int parity = next % 2;
        // The impression URL list is read once and returned as Object, like the click-tracking
        // list.
        List impressionTrackingUrls = adResponse.getImpressionTrackingUrls();
        int after = flowState + 89;
        flowCounter = after % 128;
        if (after % 2 == 0) {
            ((SmaatoAdapterBridge) null).superHashCode();
            throw null;
        }
        return impressionTrackingUrls;
    }

    private static VastScenario vastScenarioOf(VastParsingResult vastParsingResult) {
        int i = 2 % 2;
        int next = flowCounter + 73;
        flowState = next % 128;
        int parity = next % 2;
        // Reads the public vastScenario field of the parsing result.
        VastScenario vastScenario = vastParsingResult.vastScenario;
        int after = flowCounter + 41;
        flowState = after % 128;
        int afterParity = after % 2;
        return vastScenario;
    }

    private static VastCompanionScenario vastCompanionScenarioOf(VastScenario vastScenario) {
        int i = 2 % 2;
        int next = flowCounter + 119;
        flowState = next % 128;
        int parity = next % 2;
        // Reads the vastCompanionScenario field; a null scenario throws NullPointerException.
        VastCompanionScenario vastCompanionScenario = vastScenario.vastCompanionScenario;
        if (parity != 0) {
            int trap = 65 / 0;
        }
        return vastCompanionScenario;
    }

    private static VastScenarioResourceData resourceDataOf(VastCompanionScenario vastCompanionScenario) {
        int i = 2 % 2;
        int next = flowCounter + 55;
        flowState = next % 128;
        int parity = next % 2;
        // Reads resourceData from the companion scenario.
        VastScenarioResourceData resourceData = vastCompanionScenario.resourceData;
        if (parity != 0) {
            throw null;
        }
        return resourceData;
    }

    private static StaticResource staticResourceOf(VastScenarioResourceData vastScenarioResourceData) {
        int i = 2 % 2;
        int next = flowState + 59;
        flowCounter = next % 128;
        int parity = next % 2;
        // The field is named staticResources but is typed as a single StaticResource.
        StaticResource staticResources = vastScenarioResourceData.staticResources;
        if (parity == 0) {
            int trap = 81 / 0;
        }
        int after = flowCounter + 59;
        flowState = after % 128;
        int afterParity = after % 2;
        return staticResources;
    }

    private static String uriOf(StaticResource staticResource) {
        int i = 2 % 2;
        int next = flowState + 63;
        flowCounter = next % 128;
        int parity = next % 2;
        // Reads StaticResource.uri; passing the null result of the previous hop throws
        // NullPointerException.
        String uri = staticResource.uri;
        if (parity == 0) {
            throw null;
        }
        return uri;
    }

    private static VastScenarioCreativeData creativeDataOf(VastMediaFileScenario vastMediaFileScenario) {
        int i = 2 % 2;
        int next = flowCounter + 19;
        flowState = next % 128;
        int parity = next % 2;
        // Reads vastScenarioCreativeData from the media file scenario.
        VastScenarioCreativeData vastScenarioCreativeData = vastMediaFileScenario.vastScenarioCreativeData;
        int after = flowCounter + 71;
        flowState = after % 128;
        if (after % 2 != 0) {
            int trap = 96 / 0;
        }
        return vastScenarioCreativeData;
    }

    private static String idOf(VastScenarioCreativeData creativeData) {
        int i = 2 % 2;
        int next = flowState + 5;
        flowCounter = next % 128;
        int parity = next % 2;
        // Reads the creative data's id field.
        String id = creativeData.id;
        if (parity == 0) {
            int trap = 82 / 0;
        }
        int after = flowState + 91;
        flowCounter = after % 128;
        int afterParity = after % 2;
        return id;
    }

    private static String adIdOf(VastScenarioCreativeData creativeData) {
        int i = 2 % 2;
        int next = flowState + 29;
        flowCounter = next % 128;
        int parity = next % 2;
        // Reads adId from the same creative data; it is independent of id.
        String adId = creativeData.adId;
        if (parity == 0) {
            int trap = 46 / 0;
        }
        return adId;
    }

    private static VastMediaFileScenario mediaFileScenarioOf(VastScenario vastScenario) {
        int i = 2 % 2;
        int next = flowCounter + 25;
        flowState = next % 128;
        int parity = next % 2;
        // Reads vastMediaFileScenario, the start of the media-file hops.
        VastMediaFileScenario vastMediaFileScenario = vastScenario.vastMediaFileScenario;
        int after = flowState + 17;
        flowCounter = after % 128;
        if (after % 2 == 0) {
            int trap = 0 / 0;
        }
        return vastMediaFileScenario;
    }

    private static VideoClicks videoClicksOf(VastMediaFileScenario vastMediaFileScenario) {
        int i = 2 % 2;
        int next = flowCounter + 117;
        flowState = next % 128;
        int parity = next % 2;
        // Reads the videoClicks field of the media file scenario.
        VideoClicks videoClicks = vastMediaFileScenario.videoClicks;
        if (parity != 0) {
            ((SmaatoAdapterBridge) null).superHashCode();
            throw null;
        }
        return videoClicks;
    }

    private static VastBeacon clickThroughOf(VideoClicks videoClicks) {
        int i = 2 % 2;
        int next = flowCounter + 71;
        flowState = next % 128;
        int parity = next % 2;
        // clickThrough is a VastBeacon, so the URL string needs one more hop through uriOf or
        // beaconUriOf.
        VastBeacon clickThrough = videoClicks.clickThrough;
        if (parity != 0) {
            int trap = 52 / 0;
        }
        return clickThrough;
    }

    private static List<VastBeacon> clickTrackingsOf(VideoClicks videoClicks) {
        int i = 2 % 2;
        int next = flowState + 77;
        flowCounter = next % 128;
        int parity = next % 2;
        // The raw List is returned as List<VastBeacon> by unchecked conversion. Element types are
        // not checked here, so a wrong element throws ClassCastException only when a caller reads
        // it as a VastBeacon.
        List clickTrackings = videoClicks.clickTrackings;
        if (parity == 0) {
            throw null;
        }
        int after = flowState + 53;
        flowCounter = after % 128;
        if (after % 2 == 0) {
            ((SmaatoAdapterBridge) null).superHashCode();
            throw null;
        }
        return clickTrackings;
    }

    private static String beaconUriOf(VastBeacon vastBeacon) {
        int i = 2 % 2;
        int next = flowCounter + 31;
        flowState = next % 128;
        int parity = next % 2;
        // Reads the same uri field as uriOf(VastBeacon).
        String uri = vastBeacon.uri;
        int after = flowState + 19;
        flowCounter = after % 128;
        if (after % 2 == 0) {
            ((SmaatoAdapterBridge) null).superHashCode();
            throw null;
        }
        return uri;
    }

    private static void attachEventListener(RewardedAdEventListenerNotifications rewardedAdEventListenerNotifications, com.smaato.sdk.rewarded.EventListener eventListener) {
        int i = 2 % 2;
        int next = flowState + 59;
        flowCounter = next % 128;
        int parity = next % 2;
        // Sets the rewarded EventListener on the notifications object before the counter check.
        rewardedAdEventListenerNotifications.setEventListener(eventListener);
        int after = flowState + 45;
        flowCounter = after % 128;
        if (after % 2 == 0) {
            ((SmaatoAdapterBridge) null).superHashCode();
            throw null;
        }
    }

    private static void attachEventListener(EventListenerNotificationsInterface eventListenerNotificationsInterface, EventListener eventListener) {
        int i = 2 % 2;
        int next = flowCounter + 59;
        flowState = next % 128;
        int parity = next % 2;
        // Sets the interstitial EventListener through the interface method; the counter updates
        // that follow do not affect it.
        eventListenerNotificationsInterface.setEventListener(eventListener);
        int after = flowCounter + 61;
        flowState = after % 128;
        int afterParity = after % 2;
    }

    private static String creativeIdOfBanner(BannerView bannerView) {
        int i = 2 % 2;
        // With flowCounter at 1, next is 110, which is even, so the final getCreativeId() call
        // gives the result.
        int next = flowCounter + 109;
        flowState = next % 128;
        if (next % 2 != 0) {
            bannerView.getCreativeId();
            ((SmaatoAdapterBridge) null).superHashCode();
            throw null;
        }
        return bannerView.getCreativeId();
    }

    /*
     * Decodes a string from the lookup table, starting at the given offset,
     * using the given key character.
     */
    private static String decodeString(char key, int offset, int length) {
        String decoded;
        // Locks on DecodeState.lock because the loop index lives in the shared static
        // DecodeState.index. Two callers running without the lock would advance each other's index
        // and put characters in the wrong places.
        synchronized (DecodeState.lock) {
            // length sets the output size, and length 0 yields an empty string. offset + length
            // must not exceed the 3078 chars of lookupChars, or the read throws
            // ArrayIndexOutOfBoundsException.
            char[] chars = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                // Each output char is table[offset + index] XOR (index * lookupKey) XOR key. It is
                // computed as a long and cut to its low 16 bits by the char cast. At index 0 the
                // middle term is 0, so the first char is table[offset] XOR key.
                chars[DecodeState.index] = (char) (int) (lookupChars[DecodeState.index + offset]
                        ^ DecodeState.index * lookupKey ^ key);
                DecodeState.index++;
            }
            // The String is built inside the lock and returned after release; it does not depend
            // on the shared index afterwards.
            decoded = new String(chars);
        }
        return decoded;
    }

    /**
     * Shared static counter that starts at 0. Methods set it to (flowCounter + constant) mod 128,
     * which keeps it in 0..127: both counters start non-negative and every added constant is
     * positive.
     */
    private static int flowState;
    /**
     * Starts at 1 and is rewritten the same way from flowState; the traced branches in the
     * accessors assume these starting values.
     */
    private static int flowCounter = 1;
    /**
     * Filled once in the static initializer; after that only decodeString reads it.
     */
    private static char[] lookupChars;
    /**
     * The per-index multiplier used in decodeString's XOR.
     */
    private static long lookupKey;

    static {
        try {
            // Sized to 3078 chars, which is the upper bound for every offset + length that
            // decodeString reads.
            char[] chars = new char[3078];
            // Encodes the literal as ISO-8859-1, one byte per char up to U+00FF. asCharBuffer then
            // reads those bytes as big-endian UTF-16, two bytes per table char.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 3078);
            lookupChars = chars;
            lookupKey = -1305759011820970638L;
        } catch (Throwable thrown) {
            // Any failure, including the checked UnsupportedEncodingException that getBytes
            // declares, is rethrown unchanged through sneakyThrow. Class initialisation then
            // fails, and the JVM wraps a non-Error throwable in ExceptionInInitializerError.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the original throwable propagates even when it
        // is checked. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...); the method never returns.
        throw (T) thrown;
    }

    private int superHashCode() {
        // Delegates to the superclass hashCode. This class does not override hashCode, so this is
        // the value the instance reports anyway.
        return super.hashCode();
    }
}
