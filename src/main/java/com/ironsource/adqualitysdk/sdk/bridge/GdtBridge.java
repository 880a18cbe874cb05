/*
 * Exposes a fixed set of GDT ad SDK classes and six read-only SDK getters to BridgeBase through
 * string keys. findClass checks a requested name against strings rebuilt at runtime from static
 * tables and returns the matching SDK class or null. buildHandlers registers handlers that cast
 * their first list argument and forward to static access methods, each of which calls one private
 * getter that makes the SDK call. Two static counters, phase and cycle, are advanced modulo 128 by
 * the access methods, the getters, getSdkVersion, findClass and buildHandlers, and are shared by
 * all threads without locking.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.qq.e.ads.ADActivity;
import com.qq.e.ads.DialogActivity;
import com.qq.e.ads.LandscapeADActivity;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.PortraitADActivity;
import com.qq.e.ads.RewardvideoLandscapeADActivity;
import com.qq.e.ads.RewardvideoPortraitADActivity;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.IGDTAdManager;
import com.qq.e.comm.managers.status.APPStatus;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.pi.ACTD;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GdtBridge extends BridgeBase {
  /**
   * Step counter kept in 0..127 by the modulo 128 updates; its parity selects branches in several
   * methods, for example as the parity of cycle plus 113 in getGdtAdManager.
   */
  private static int phase = 1;
  /**
   * Companion counter to phase, also kept in 0..127; each method reads one counter, adds a
   * constant and stores the result modulo 128 into one of the two.
   */
  private static int cycle;
  /**
   * Fallback source for decodeStream, read only when byteTable is null.
   */
  private static short[] shortTable;
  /**
   * Selects the char-array path in decodeTable when the byte path is switched off.
   */
  private static boolean useCharInput = true;
  /**
   * Subtracted from every character that decodeTable reads out of charTable.
   */
  private static int charOffset = 20;
  /**
   * When true, decodeTable takes its byte-input path before checking the other two.
   */
  private static boolean useByteInput = true;
  private static char[] charTable = {};
  /**
   * Added to every table index in decodeStream, both for the stored length and for the start
   * position.
   */
  private static int tableBase = -1598564796;
  /**
   * Added to lengthDelta in decodeStream to get the output length, and to a stored table entry
   * when that length is read from the table.
   */
  private static int lengthBias = 126;
  /**
   * Added to charDelta in decodeStream to give the first output character.
   */
  private static int charBase = 508274539;
  /**
   * Primary source for decodeStream; while it is non-null the short table is never read.
   */
  private static byte[] byteTable = {};

  /**
   * Reached through the buildHandlers entry that takes no arguments, and returns whatever
   * getGdtAdManager returns.
   */
  static IGDTAdManager accessGdtAdManager() {
    int i = 2 % 2;
    int i1 = cycle + 69;
    phase = i1 % 128;
    int i2 = i1 % 2;
    IGDTAdManager manager = getGdtAdManager();
    int i3 = phase + 101;
    cycle = i3 % 128;
    // Worked example: with cycle at 0, i1 is 69, phase becomes 69, then i3 is 170, cycle becomes
    // 42, and the even value skips this branch and returns the manager.
    if (i3 % 2 != 0) {
      ((GdtBridge) null).baseHashCode();
      throw null;
    }
    return manager;
  }

  /**
   * Forwards the APPStatus from the handler list to getAppId; the counter updates here have no
   * branch depending on them.
   */
  static String accessAppId(APPStatus status) {
    int i = 2 % 2;
    int i1 = cycle + 73;
    phase = i1 % 128;
    int i2 = i1 % 2;
    String s = getAppId(status);
    int i3 = phase + 63;
    cycle = i3 % 128;
    int i4 = i3 % 2;
    return s;
  }

  static Map accessExts(RewardVideoAD ad) {
    int i = 2 % 2;
    int i1 = phase + 39;
    cycle = i1 % 128;
    // Starting from phase at 1, i1 is 40 and cycle becomes 40, so the first call takes the even
    // path and returns the map from getExts.
    if (i1 % 2 != 0) {
      getExts(ad);
      throw null;
    }
    return getExts(ad);
  }

  /**
   * Same pattern as accessExts: one counter step, a parity branch, then the reward ad type from
   * getRewardAdType.
   */
  static int accessRewardAdType(RewardVideoAD ad) {
    int i = 2 % 2;
    int i1 = phase + 21;
    cycle = i1 % 128;
    if (i1 % 2 != 0) {
      getRewardAdType(ad);
      ((GdtBridge) null).baseHashCode();
      throw null;
    }
    return getRewardAdType(ad);
  }

  /**
   * Returns the interstitial's extension map via getExt after the same parity check on phase plus
   * 37.
   */
  static Map accessExt(UnifiedInterstitialAD ad) {
    int i = 2 % 2;
    int i1 = phase + 37;
    cycle = i1 % 128;
    if (i1 % 2 != 0) {
      getExt(ad);
      ((GdtBridge) null).baseHashCode();
      throw null;
    }
    return getExt(ad);
  }

  /**
   * Returns the extra-info map of any LiteAbstractAD via getExtraInfo; both counter updates add to
   * cycle and write phase.
   */
  static Map accessExtraInfo(LiteAbstractAD ad) {
    int i = 2 % 2;
    int i1 = cycle + 19;
    phase = i1 % 128;
    int i2 = i1 % 2;
    Map<String, Object> map = getExtraInfo(ad);
    int i3 = cycle + 117;
    phase = i3 % 128;
    int i4 = i3 % 2;
    return map;
  }

  /**
   * Passes the name straight to BridgeBase; this class keeps no instance state of its own.
   */
  public GdtBridge(String str) {
    super(str);
  }

  /**
   * Reports SDKStatus.getIntegrationSDKVersion as the bridged SDK version; the counter steps
   * around it do not change the result.
   */
  @Override
  public final String getSdkVersion() {
    int i2 = 2 % 2;
    int i3 = cycle + 49;
    phase = i3 % 128;
    int i4 = i3 % 2;
    String integrationSDKVersion = SDKStatus.getIntegrationSDKVersion();
    int i5 = cycle + 99;
    phase = i5 % 128;
    int i6 = i5 % 2;
    return integrationSDKVersion;
  }

  @Override
  final Class findClass(String str) {
    int i = 2 % 2;
    int i1 = phase + 17;
    cycle = i1 % 128;
    if (i1 % 2 != 0) {
      // str.hashCode is also called by the switch below, so a null str always ends in a
      // NullPointerException.
      str.hashCode();
      ((GdtBridge) null).baseHashCode();
      throw null;
    }
    int i2;
    // Two-stage lookup: the hash code narrows to one candidate, then equals against the rebuilt
    // string confirms it, so a different name with the same hash still falls through to -1 and
    // null.
    switch (str.hashCode()) {
      case -1950656211:
        {
          // Each argument is a constant combined with a platform call; sign tests such as the one
          // on uptimeMillis reduce to -1, 0 or 1 before being added.
          short s1 = (short) (View.MeasureSpec.makeMeasureSpec(0, 0) - 127);
          int i3 = -508274463 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
          long uptimeMillis = SystemClock.uptimeMillis();
          float minVolume = AudioTrack.getMinVolume();
          if (str.equals(decodeStream(s1, i3, -126 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
              1598564843 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), (byte) Color.red(0))
              .intern())) {
            int i4 = phase + 63;
            cycle = i4 % 128;
            int i5 = i4 % 2;
            i2 = 5;
            break;
          }
          i2 = -1;
          break;
        }
      case -1537668511:
        if (str.equals(decodeTable(null, Color.red(0) + 127, null, "").intern())) {
          i2 = 13;
          break;
        }
        i2 = -1;
        break;
      case -1192770783:
        if (str.equals(decodeStream((short) (View.MeasureSpec.makeMeasureSpec(0, 0) - 9),
            -508274457 - KeyEvent.keyCodeFromString(""), -128 - ImageFormat.getBitsPerPixel(0),
            1581787678 - Color.rgb(0, 0, 0), (byte) View.getDefaultSize(0, 0)).intern())) {
          int i3 = cycle + 125;
          phase = i3 % 128;
          // The index chosen here depends on the parity of cycle plus 125: an even value gives 23
          // and maps to ACTD, an odd value gives 9 and maps to RewardvideoLandscapeADActivity.
          if (i3 % 2 == 0) {
            i2 = 23;
            break;
          }
          i2 = 9;
          break;
        }
        i2 = -1;
        break;
      case -1125491209:
        if (str.equals(decodeTable(null, 127 - (ViewConfiguration.getLongPressTimeout() >> 16), null, "").intern())) {
          int i3 = phase + 57;
          cycle = i3 % 128;
          int i4 = i3 % 2;
          i2 = 25;
          break;
        }
        i2 = -1;
        break;
      case -1040623465:
        {
          short s1 = (short) ((ViewConfiguration.getEdgeSlop() >> 16) + 87);
          int i3 = -508274472 - TextUtils.indexOf("", '0');
          int i4 = (ViewConfiguration.getWindowTouchSlop() >> 8) - 127;
          int i5 = 1598564829 - (ViewConfiguration.getWindowTouchSlop() >> 8);
          float scrollFriction = ViewConfiguration.getScrollFriction();
          if (str.equals(decodeStream(s1, i3, i4, i5,
              (byte) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1))).intern())) {
            int i6 = phase + 59;
            cycle = i6 % 128;
            int i7 = i6 % 2;
            i2 = 3;
            break;
          }
          i2 = -1;
          break;
        }
      case -839956733:
        {
          short s1 = (short) (Gravity.getAbsoluteGravity(0, 0) + 60);
          int i3 = View.combineMeasuredStates(0, 0) - 508274454;
          int i4 = ExpandableListView.getPackedPositionGroup(0L) - 127;
          long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
          if (str.equals(decodeStream(s1, i3, i4, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1598565091,
              (byte) (-1 - (byte) KeyEvent.getModifierMetaStateMask())).intern())) {
            i2 = 18;
            break;
          }
          i2 = -1;
          break;
        }
      case -570955421:
        if (str.equals(decodeTable(null, 127 - (ViewConfiguration.getFadingEdgeLength() >> 16), null, "").intern())) {
          i2 = 16;
          break;
        }
        i2 = -1;
        break;
      case -427681737:
        if (str.equals(decodeTable(null, 127 - Color.red(0), null, "").intern())) {
          i2 = 20;
          break;
        }
        i2 = -1;
        break;
      case -358530385:
        {
          short s1 = (short) ((ViewConfiguration.getEdgeSlop() >> 16) - 45);
          int i3 = (ViewConfiguration.getScrollBarSize() >> 8) - 508274463;
          int i4 = -128 - TextUtils.indexOf("", '0', 0, 0);
          int i5 = 1598565080 - ExpandableListView.getPackedPositionType(0L);
          float maxVolume = AudioTrack.getMaxVolume();
          if (str.equals(decodeStream(s1, i3, i4, i5, (byte) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)))
              .intern())) {
            int i6 = cycle + 99;
            phase = i6 % 128;
            // A match yields 116 when cycle plus 99 is even, which has no case in the second
            // switch and so returns null, and 17, which maps to LoadAdParams, when it is odd.
            i2 = i6 % 2 == 0 ? 116 : 17;
            break;
          }
          i2 = -1;
          break;
        }
      case -311779863:
        {
          short s1 = (short) ((KeyEvent.getMaxKeyCode() >> 16) + 121);
          int i3 = (ViewConfiguration.getEdgeSlop() >> 16) - 508274440;
          int i4 = -127 - KeyEvent.keyCodeFromString("");
          float scrollFriction = ViewConfiguration.getScrollFriction();
          long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
          if (str.equals(decodeStream(s1, i3, i4,
              1598564925 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
              (byte) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))).intern())) {
            int i5 = cycle + 87;
            phase = i5 % 128;
            int i6 = i5 % 2;
            i2 = 10;
            break;
          }
          i2 = -1;
          break;
        }
      case -301299368:
        if (str.equals(decodeTable(null, (ViewConfiguration.getJumpTapTimeout() >> 16) + 127, null, "").intern())) {
          i2 = 22;
          break;
        }
        i2 = -1;
        break;
      case -287046183:
        {
          short s1 = (short) (Color.rgb(0, 0, 0) + 16777111);
          long uptimeMillis = SystemClock.uptimeMillis();
          if (str.equals(decodeStream(s1, -508274456 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
              -127 - Color.argb(0, 0, 0, 0), 1598564967 - ExpandableListView.getPackedPositionGroup(0L),
              (byte) (KeyEvent.getMaxKeyCode() >> 16)).intern())) {
            int i3 = cycle + 39;
            phase = i3 % 128;
            // Like the case above, a match here yields 10 or 11 depending on parity, giving
            // RewardvideoLandscapeADActivity or RewardvideoPortraitADActivity.
            if (i3 % 2 == 0) {
              i2 = 10;
              break;
            }
            i2 = 11;
            break;
          }
          i2 = -1;
          break;
        }
      case -207731435:
        if (str.equals(decodeTable(null, KeyEvent.keyCodeFromString("") + 127, null, "").intern())) {
          i2 = 8;
          break;
        }
        i2 = -1;
        break;
      case 2003474:
        if (str.equals(decodeTable(null, 127 - Color.alpha(0), null, "").intern())) {
          int i3 = cycle + 91;
          phase = i3 % 128;
          int i4 = i3 % 2;
          i2 = 23;
          break;
        }
        i2 = -1;
        break;
      case 167349330:
        if (str.equals(decodeStream((short) ((ViewConfiguration.getDoubleTapTimeout() >> 16) - 60),
            View.resolveSizeAndState(0, 0, 0) - 508274474, -127 - View.resolveSizeAndState(0, 0, 0),
            Color.green(0) + 1598564796, (byte) Color.green(0)).intern())) {
          i2 = 1;
          break;
        }
        i2 = -1;
        break;
      case 555831221:
        if (str.equals(decodeTable(null, (ViewConfiguration.getJumpTapTimeout() >> 16) + 127, null, "").intern())) {
          i2 = 19;
          break;
        }
        i2 = -1;
        break;
      case 796884557:
        if (str.equals(decodeTable(null, 126 - MotionEvent.axisFromString(""), null, "").intern())) {
          i2 = 7;
          break;
        }
        i2 = -1;
        break;
      case 814717722:
        {
          short s1 = (short) (ExpandableListView.getPackedPositionType(0L) + 119);
          long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
          if (str.equals(decodeStream(s1,
              (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 508274441,
              (ViewConfiguration.getDoubleTapTimeout() >> 16) - 127,
              1598564806 - TextUtils.indexOf("", "", 0), (byte) View.MeasureSpec.getMode(0)).intern())) {
            i2 = 2;
            break;
          }
          i2 = -1;
          break;
        }
      case 937653587:
        {
          short s1 = (short) (Color.rgb(0, 0, 0) + 16777291);
          int i3 = -508274474 - (android.os.Process.myTid() >> 22);
          int i4 = -127 - (ViewConfiguration.getTouchSlop() >> 8);
          float scrollFriction = ViewConfiguration.getScrollFriction();
          long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
          if (str.equals(decodeStream(s1, i3, i4,
              1598565110 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
              (byte) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1))
              .intern())) {
            i2 = 21;
            break;
          }
          i2 = -1;
          break;
        }
      case 1265986405:
        {
          short s1 = (short) (View.resolveSize(0, 0) - 54);
          int i3 = -508274440 - View.getDefaultSize(0, 0);
          long elapsedRealtime = SystemClock.elapsedRealtime();
          if (str.equals(decodeStream(s1, i3, -126 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
              TextUtils.indexOf("", "") + 1598564862, (byte) (-1 - TextUtils.indexOf("", '0', 0)))
              .intern())) {
            i2 = 6;
            break;
          }
          i2 = -1;
          break;
        }
      case 1305853839:
        {
          short s1 = (short) (View.MeasureSpec.makeMeasureSpec(0, 0) - 68);
          long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
          if (str.equals(decodeStream(s1, -508274456 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
              TextUtils.indexOf("", "", 0, 0) - 127, 1598565067 - Color.argb(0, 0, 0, 0),
              (byte) (-1 - TextUtils.indexOf("", '0', 0))).intern())) {
            i2 = 15;
            break;
          }
          i2 = -1;
          break;
        }
      case 1336889139:
        if (str.equals(decodeTable(null, 127 - View.combineMeasuredStates(0, 0), null, "").intern())) {
          i2 = 24;
          break;
        }
        i2 = -1;
        break;
      case 1773421109:
        {
          short s1 = (short) ((KeyEvent.getMaxKeyCode() >> 16) - 23);
          int i3 = -508274454 - Color.alpha(0);
          long uptimeMillis = SystemClock.uptimeMillis();
          if (str.equals(decodeStream(s1, i3, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 128,
              1598565038 - View.resolveSize(0, 0), (byte) (ViewConfiguration.getWindowTouchSlop() >> 8))
              .intern())) {
            i2 = 14;
            break;
          }
          i2 = -1;
          break;
        }
      case 1874129984:
        if (str.equals(decodeTable(null, (byte) KeyEvent.getModifierMetaStateMask() + 128, null, "").intern())) {
          i2 = 0;
          break;
        }
        i2 = -1;
        break;
      case 1958130193:
        if (str.equals(decodeStream((short) (-105 - TextUtils.indexOf("", "", 0)), Color.rgb(0, 0, 0) - 491497224,
            TextUtils.indexOf("", '0') - 126, (ViewConfiguration.getTouchSlop() >> 8) + 1598564996,
            (byte) ExpandableListView.getPackedPositionType(0L)).intern())) {
          i2 = 12;
          break;
        }
        i2 = -1;
        break;
      case 2111488863:
        {
          long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
          if (str.equals(decodeTable(null, (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 126,
              null, "").intern())) {
            int i3 = phase + 13;
            cycle = i3 % 128;
            int i4 = i3 % 2;
            i2 = 4;
            break;
          }
          i2 = -1;
          break;
        }
      // Any hash code not listed leaves the index at -1, which the second switch turns into null.
      default:
        i2 = -1;
        break;
    }
    // Second stage: indices 1 through 12 come in pairs that return the same activity class, so two
    // different accepted names can resolve to one class.
    switch (i2) {
      case 0:
        return GDTAdSdk.class;
      case 1:
      case 2:
        return ADActivity.class;
      case 3:
      case 4:
        return DialogActivity.class;
      case 5:
      case 6:
        return LandscapeADActivity.class;
      case 7:
      case 8:
        return PortraitADActivity.class;
      case 9:
      case 10:
        return RewardvideoLandscapeADActivity.class;
      case 11:
      case 12:
        return RewardvideoPortraitADActivity.class;
      case 13:
        return UnifiedInterstitialAD.class;
      case 14:
        return UnifiedInterstitialADListener.class;
      case 15:
        return RewardVideoAD.class;
      case 16:
        return RewardVideoADListener.class;
      case 17:
        return LoadAdParams.class;
      case 18:
        return UnifiedBannerView.class;
      case 19:
        return UnifiedBannerADListener.class;
      case 20:
        return ADEvent.class;
      case 21:
        return APPStatus.class;
      case 22:
        return RewardVideoAD.ADListenerAdapter.class;
      case 23:
        return ACTD.class;
      case 24:
        return LiteAbstractAD.class;
      case 25:
        return ADListener.class;
      // Covers -1 and any index the first switch produced without a matching case.
      default:
        return null;
    }
  }

  @Override
  final Map<String, BridgeBase.Handler> buildHandlers() {
    int i2 = 2 % 2;
    Map<String, BridgeBase.Handler> hashMap = new HashMap<>();
    GdtBridge self = this;
    // Each handler reads list.get(0) where it needs an argument, so an empty list throws
    // IndexOutOfBoundsException and an object of the wrong type throws ClassCastException.
    hashMap.put(decodeTable(null, 127 - (ViewConfiguration.getDoubleTapTimeout() >> 16), null, "").intern(), new BridgeBase.Handler() {
      @Override
      public final Object handle(List<Object> list, BridgeCallback bridgeCallback) {
        return GdtBridge.accessGdtAdManager();
      }
    });
    hashMap.put(decodeTable(null, View.combineMeasuredStates(0, 0) + 127, null, "").intern(), new BridgeBase.Handler() {
      @Override
      public final Object handle(List<Object> list, BridgeCallback bridgeCallback) {
        // The argument must be an APPStatus; its APPID is returned.
        return GdtBridge.accessAppId((APPStatus) list.get(0));
      }
    });
    hashMap.put(decodeTable(null, 127 - (ViewConfiguration.getScrollBarSize() >> 8), null, "").intern(), new BridgeBase.Handler() {
      @Override
      public final Object handle(List<Object> list, BridgeCallback bridgeCallback) {
        // Accepts any LiteAbstractAD subclass, so both interstitial and reward video objects can
        // use this entry.
        return GdtBridge.accessExtraInfo((LiteAbstractAD) list.get(0));
      }
    });
    hashMap.put(decodeTable(null, TextUtils.indexOf("", '0') + 128, null, "").intern(), new BridgeBase.Handler() {
      @Override
      public final Object handle(List<Object> list, BridgeCallback bridgeCallback) {
        // Returns an int that is boxed into the handler's Object result.
        return GdtBridge.accessRewardAdType((RewardVideoAD) list.get(0));
      }
    });
    hashMap.put(decodeTable(null, Drawable.resolveOpacity(0, 0) + 127, null, "").intern(), new BridgeBase.Handler() {
      @Override
      public final Object handle(List<Object> list, BridgeCallback bridgeCallback) {
        return GdtBridge.accessExts((RewardVideoAD) list.get(0));
      }
    });
    hashMap.put(decodeTable(null, (android.os.Process.myPid() >> 22) + 127, null, "").intern(), new BridgeBase.Handler() {
      @Override
      public final Object handle(List<Object> list, BridgeCallback bridgeCallback) {
        return GdtBridge.accessExt((UnifiedInterstitialAD) list.get(0));
      }
    });
    // The counter step runs only after all six handlers are registered and does not affect the
    // returned map.
    int i3 = phase + 29;
    cycle = i3 % 128;
    int i4 = i3 % 2;
    return hashMap;
  }

  /**
   * Only direct caller of GDTAdSdk.getGDTAdManger; the even branch calls it once, then reaches the
   * null dereference instead of returning.
   */
  private static IGDTAdManager getGdtAdManager() {
    int i2 = 2 % 2;
    int i3 = cycle + 113;
    phase = i3 % 128;
    if (i3 % 2 == 0) {
      GDTAdSdk.getGDTAdManger();
      ((GdtBridge) null).baseHashCode();
      throw null;
    }
    IGDTAdManager gDTAdManger = GDTAdSdk.getGDTAdManger();
    int i4 = phase + 63;
    cycle = i4 % 128;
    int i5 = i4 % 2;
    return gDTAdManger;
  }

  /**
   * Dereferences aPPStatus on both branches, so a null status throws a NullPointerException.
   */
  private static String getAppId(APPStatus aPPStatus) {
    int i2 = 2 % 2;
    int i3 = cycle + 91;
    phase = i3 % 128;
    if (i3 % 2 == 0) {
      aPPStatus.getAPPID();
      throw null;
    }
    return aPPStatus.getAPPID();
  }

  /**
   * Two parity checks guard this getter, one before and one after the SDK call, each on phase plus
   * a different constant, and each writes its result to cycle.
   */
  private static Map<String, Object> getExtraInfo(LiteAbstractAD liteAbstractAD) {
    int i2 = 2 % 2;
    int i3 = phase + 63;
    cycle = i3 % 128;
    if (i3 % 2 != 0) {
      liteAbstractAD.getExtraInfo();
      throw null;
    }
    Map extraInfo = liteAbstractAD.getExtraInfo();
    int i4 = phase + 95;
    cycle = i4 % 128;
    if (i4 % 2 != 0) {
      throw null;
    }
    return extraInfo;
  }

  /**
   * Calls RewardVideoAD.getRewardAdType; the branch depends on phase plus 105 and the result goes
   * to cycle.
   */
  private static int getRewardAdType(RewardVideoAD rewardVideoAD) {
    int i2 = 2 % 2;
    int i3 = phase + 105;
    cycle = i3 % 128;
    if (i3 % 2 != 0) {
      rewardVideoAD.getRewardAdType();
      ((GdtBridge) null).baseHashCode();
      throw null;
    }
    return rewardVideoAD.getRewardAdType();
  }

  /**
   * Returns the reward video's string-to-string extension map, typed as such here and widened to a
   * raw Map by accessExts.
   */
  private static Map<String, String> getExts(RewardVideoAD rewardVideoAD) {
    int i2 = 2 % 2;
    int i3 = cycle + 95;
    phase = i3 % 128;
    if (i3 % 2 == 0) {
      rewardVideoAD.getExts();
      throw null;
    }
    return rewardVideoAD.getExts();
  }

  /**
   * Returns the interstitial's raw extension map unchanged.
   */
  private static Map getExt(UnifiedInterstitialAD unifiedInterstitialAD) {
    int i2 = 2 % 2;
    int i3 = phase + 93;
    cycle = i3 % 128;
    if (i3 % 2 != 0) {
      unifiedInterstitialAD.getExt();
      throw null;
    }
    return unifiedInterstitialAD.getExt();
  }

  // Decodes an obfuscated string by indexing the character table in reverse order.
  private static String decodeTable(String charInput, int shift, int[] intInput, String byteInput) {
    // All failures, including the checked UnsupportedEncodingException that getBytes with a
    // charset name can throw, are caught below and rethrown unchecked.
    try {
      byte[] bytes = byteInput != null ? byteInput.getBytes("") : null;
      char[] cArr = charInput != null ? charInput.toCharArray() : null;
      String result;
      // The loop index and length are static fields shared by every call, so the lock keeps two
      // threads from stepping on each other's positions.
      synchronized (TableDecoderState.lock) {
        char[] table = charTable;
        int offset = charOffset;
        // Three mutually exclusive input modes are checked in fixed order: bytes, then chars, then
        // ints. Each reads its input from last to first, so for a length of 3 output slot 0 takes
        // input[2] and slot 2 takes input[0].
        if (useByteInput) {
          char[] cArr3 = new char[TableDecoderState.length = bytes.length];
          TableDecoderState.index = 0;
          while (TableDecoderState.index < TableDecoderState.length) {
            // On the byte path the shift is added to the table index, while the char and int paths
            // subtract it; every path then subtracts charOffset from the table character.
            cArr3[TableDecoderState.index] = (char) (table[bytes[TableDecoderState.length - 1 - TableDecoderState.index] + shift] - offset);
            TableDecoderState.index++;
          }
          return new String(cArr3);
        }
        if (useCharInput) {
          char[] cArr4 = new char[TableDecoderState.length = cArr.length];
          TableDecoderState.index = 0;
          while (TableDecoderState.index < TableDecoderState.length) {
            cArr4[TableDecoderState.index] = (char) (table[cArr[TableDecoderState.length - 1 - TableDecoderState.index] - shift] - offset);
            TableDecoderState.index++;
          }
          return new String(cArr4);
        }
        // Reached only when both flags are false, in which case intInput must be non-null.
        char[] cArr5 = new char[TableDecoderState.length = intInput.length];
        TableDecoderState.index = 0;
        while (TableDecoderState.index < TableDecoderState.length) {
          cArr5[TableDecoderState.index] = (char) (table[intInput[TableDecoderState.length - 1 - TableDecoderState.index] - shift] - offset);
          TableDecoderState.index++;
        }
        result = new String(cArr5);
      }
      return result;
    } catch (Throwable thrown) {
      // sneakyThrow never returns; the throw keyword only satisfies the compiler that this path
      // ends.
      throw sneakyThrow(thrown);
    }
  }

  // Decodes an obfuscated string where each character is derived from the previous one.
  private static String decodeStream(short shift, int charDelta, int lengthDelta, int tableIndex, byte key) {
    String result;
    // Position, key, current and previous characters are static fields of StreamDecoderState, so
    // the whole build runs under its lock.
    synchronized (StreamDecoderState.lock) {
      StringBuilder sb = new StringBuilder();
      int bias = lengthBias;
      // A computed length of -1 means the real length is stored in the table at tableBase plus
      // tableIndex; fromTable then also moves the start position one entry further.
      int length = lengthDelta + bias;
      int fromTable;
      if (length == -1) {
        fromTable = 1;
      } else {
        fromTable = 0;
      }
      if (fromTable != 0) {
        byte[] bytes = byteTable;
        if (bytes != null) {
          length = (byte) (bytes[tableBase + tableIndex] + bias);
        } else {
          length = (short) (shortTable[tableBase + tableIndex] + bias);
        }
      }
      // A length of zero or less skips the loop and returns an empty string.
      if (length > 0) {
        // Reading starts at the last entry of the run and moves downward: with tableIndex plus
        // tableBase equal to 10, a length of 3 and fromTable 0, the run starts at 11 and reads
        // entries 11 and 10.
        StreamDecoderState.position = tableIndex + length - 2 + tableBase + fromTable;
        StreamDecoderState.key = key;
        // Only the first character comes straight from charDelta plus charBase; every later one is
        // relative to it.
        StreamDecoderState.current = (char) (charDelta + charBase);
        sb.append(StreamDecoderState.current);
        StreamDecoderState.previous = StreamDecoderState.current;
        StreamDecoderState.index = 1;
        while (StreamDecoderState.index < length) {
          byte[] bytes = byteTable;
          if (bytes != null) {
            byte b = bytes[StreamDecoderState.position--];
            // Each further character is the previous one plus the table entry after adding shift
            // and XOR with key, so one wrong entry shifts all the characters after it.
            StreamDecoderState.current = (char) (StreamDecoderState.previous + ((byte) (b + shift) ^ StreamDecoderState.key));
          } else {
            short value = shortTable[StreamDecoderState.position--];
            StreamDecoderState.current = (char) (StreamDecoderState.previous + ((short) (value + shift) ^ StreamDecoderState.key));
          }
          sb.append(StreamDecoderState.current);
          StreamDecoderState.previous = StreamDecoderState.current;
          StreamDecoderState.index++;
        }
      }
      result = sb.toString();
    }
    return result;
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable, checked or not, is thrown
    // unchanged; declaring RuntimeException as the return type lets callers write throw
    // sneakyThrow(...).
    throw (T) thrown;
  }

  /**
   * Called only on a null GdtBridge reference in the parity branches, so those calls throw a
   * NullPointerException before the following throw null is reached.
   */
  private int baseHashCode() {
    return super.hashCode();
  }
}
