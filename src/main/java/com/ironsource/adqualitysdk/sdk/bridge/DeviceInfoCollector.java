/*
 * Builds a JSON object of user, client, app and device details for sending. The constructor stores
 * a context, a ClientState and a start time. collectDeviceInfo always adds the user id and a
 * non-empty SDK version. When initialSent is true it also adds flags and a token from ClientState,
 * Build values, the time-zone offset and helper output, then attaches the client headers after
 * removing two keys. Every key name is built at runtime by xorDecode or mixDecode from static
 * tables, and each decoder locks its own state object because it keeps its loop counter in a
 * shared static field.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoCollector {

    // encrypted string table and keys used by the string decoders
    private static char[] encrypted = {};
    /**
     * Each xorDecode char is xored with its index times this value, so the same table entry
     * decodes to a different char at each position.
     */
    private static long xorKey = 2141125209773618056L;
    /**
     * mixKey, mixIntKey and mixCharKey are xored into every char mixDecode emits, after the
     * rolling value.
     */
    private static long mixKey = -1007451451062934977L;
    private static int mixIntKey = 0;
    private static char mixCharKey = '\0';

    /**
     * Source of the user id, SDK version, flags, token, device id type and headers; also returned
     * by getState.
     */
    private ClientState state;
    private Context context;
    /**
     * Reported only in the initialSent branch and only when greater than zero.
     */
    private long startTime;

    public DeviceInfoCollector(Context context, ClientState state, long startTime) {
        this.context = context;
        this.state = state;
        this.startTime = startTime;
        // The DeviceProbe is not kept; only its construction with the context happens here.
        new DeviceProbe(context);
    }

    /**
     * Adds device info to data JSON and returns it.
     */
    public JSONObject collectDeviceInfo(JSONObject data, boolean withHeaders, boolean initialSent, boolean installReferrerWasChecked) throws JSONException {
        // A null input is replaced by an empty object so the later puts always have a target;
        // either way the object passes through JsonUtils.copyJson first.
        JSONObject deviceInfo;
        if (data != null) {
            deviceInfo = JsonUtils.copyJson(data);
        } else {
            deviceInfo = JsonUtils.copyJson(new JSONObject());
        }
        // add base parameters
        deviceInfo.put(xorDecode((char) (62920 - Color.green(0)), TextUtils.getCapsMode("", 0, 0),
                5 - TextUtils.lastIndexOf("", '0')).intern(), state.getUserId());
        String sdkVersion = state.getSdkVersion();
        // TextUtils.isEmpty is true for both null and "", so the version is left out in either
        // case.
        if (!TextUtils.isEmpty(sdkVersion)) {
            long uptimeMillis = SystemClock.uptimeMillis();
            // The char seed here is the sign of the uptime minus one; signum and right-shift
            // expressions like this appear throughout and turn framework readings into small
            // offsets for the decoders.
            deviceInfo.put(xorDecode((char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                    (ViewConfiguration.getScrollDefaultDelay() >> 16) + 6,
                    (android.os.Process.getThreadPriority(0) + 20 >> 6) + 4).intern(), sdkVersion);
        }
        // add optional params for initial report
        if (initialSent) {
            // Everything up to the end of this branch runs only when initialSent is true;
            // otherwise the result holds just the user id and SDK version.
            if (startTime > 0L) {
                deviceInfo.put(xorDecode((char) (22870 - View.MeasureSpec.getMode(0)), 10 - View.resolveSize(0, 0),
                        (ViewConfiguration.getPressedStateDuration() >> 16) + 4).intern(), startTime);
            }
            deviceInfo.put(xorDecode((char) (TextUtils.indexOf("", '0', 0, 0) + 45958), Gravity.getAbsoluteGravity(0, 0) + 14,
                    5 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), state.isDebug());
            deviceInfo.put(mixDecode((char) (4678 - (ViewConfiguration.getLongPressTimeout() >> 16)), "", "", "",
                    1062751471 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(), state.getDeviceIdType());
            // The signs of the minimum volume and of complexToFloat(0) adjust the key and offset
            // used to decode the key name for the token.
            float minVolume = AudioTrack.getMinVolume();
            float complexToFloat = TypedValue.complexToFloat(0);
            deviceInfo.put(xorDecode((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                    19 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                    (ViewConfiguration.getEdgeSlop() >> 16) + 3).intern(), state.getToken());
            deviceInfo.put(xorDecode((char) (android.os.Process.myTid() >> 22), 22 - View.resolveSizeAndState(0, 0, 0),
                    View.resolveSize(0, 0) + 2).intern(), state.isEnabled());
            char timeZoneKey = (char) (TextUtils.indexOf("", '0', 0, 0) + 12740);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            // getRawOffset is in milliseconds and leaves out daylight saving; dividing by 3600000
            // gives hours as a double, so -18000000 becomes -5.0 and a half-hour zone gives a
            // fraction such as 5.5.
            deviceInfo.put(mixDecode(timeZoneKey, "", "", "",
                    complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1).intern(),
                    Calendar.getInstance().getTimeZone().getRawOffset() / (1000.0 * 60 * 60));
            deviceInfo.put(mixDecode((char) (TextUtils.indexOf("", '0', 0) + 9678), "", "", "",
                    1814731224 - Drawable.resolveOpacity(0, 0)).intern(), IronSourceAdQuality.getSDKVersion());
            deviceInfo.put(xorDecode((char) KeyEvent.getDeadChar(0, 0), 24 - Color.argb(0, 0, 0, 0), Color.green(0) + 1).intern(),
                    AppInfoProvider.getAppInfo());
            char modelKey = (char) (48 - AndroidCharacter.getMirror('0'));
            int modelOffset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 25;
            float scrollFriction = ViewConfiguration.getScrollFriction();
            deviceInfo.put(xorDecode(modelKey, modelOffset, 6 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern(),
                    Build.MODEL);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            deviceInfo.put(xorDecode((char) (49308 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 29,
                    (android.os.Process.getThreadPriority(0) + 20 >> 6) + 12).intern(), Build.MANUFACTURER);
            // Both the key and the value of this entry come from the decoders, so it stores a
            // fixed decoded string rather than a device reading.
            deviceInfo.put(mixDecode((char) Gravity.getAbsoluteGravity(0, 0), "", "", "",
                    ViewConfiguration.getWindowTouchSlop() >> 8).intern(),
                    xorDecode((char) (ExpandableListView.getPackedPositionGroup(0L) + 34033),
                    ImageFormat.getBitsPerPixel(0) + 43, 7 - View.combineMeasuredStates(0, 0)).intern());
            char extraInfoKey = (char) (27409 - TextUtils.lastIndexOf("", '0'));
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            deviceInfo.put(mixDecode(extraInfoKey, "", "", "",
                    679981959 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)).intern(),
                    DeviceInfoHelper.getExtraInfo());

            // These helpers write straight into deviceInfo, so a key they set can replace a value
            // put above. installReferrerWasChecked reaches only the connection step.
            AppInfoProvider.addAppInfo(context, deviceInfo);
            DeviceInfoHelper.addContextInfo(context, deviceInfo);
            DeviceInfoHelper.addConnectionInfo(context, deviceInfo, installReferrerWasChecked);
            DeviceInfoHelper.addLocaleInfo(deviceInfo);
            DeviceInfoHelper.addTimeInfo(deviceInfo);

            char headersFlagKey = (char) ExpandableListView.getPackedPositionGroup(0L);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            // Records the caller's withHeaders flag. The headers below are attached whenever any
            // remain after removal, whatever this flag says.
            deviceInfo.put(xorDecode(headersFlagKey, 49 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                    (ViewConfiguration.getPressedStateDuration() >> 16) + 4).intern(), withHeaders);
            DeviceInfoHelper.addHardwareInfo(context, deviceInfo);
            DeviceInfoHelper.addSensorInfo(deviceInfo);
            try {
                // A malformed header string throws here. The catch logs it, and deviceInfo keeps
                // every value added so far but gets no headers.
                JSONObject headers = new JSONObject(state.getHeaders());
                long headerPackedPosition = ExpandableListView.getPackedPositionForGroup(0);
                // Two decoded key names are removed from the parsed headers before the rest are
                // attached.
                headers.remove(xorDecode((char) (headerPackedPosition < 0L ? -1
                        : headerPackedPosition == 0L ? 0 : 1), View.MeasureSpec.getSize(0) + 53,
                        13 - TextUtils.getOffsetBefore("", 0)).intern());
                long elapsedRealtime = SystemClock.elapsedRealtime();
                headers.remove(mixDecode((char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 11),
                        "", "", "",
                        AndroidCharacter.getMirror('0') - 48).intern());
                // Headers are attached only when at least one entry remains; putOpt also skips a
                // null name or value.
                if (headers.length() > 0) {
                    deviceInfo.putOpt(xorDecode((char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                            (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 66,
                            4 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(), headers);
                }
            } catch (Exception e) {
                // The log tag and message are decoded the same way as the keys; the exception is
                // passed along to Logger.error.
                char tagKey = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 59407);
                int tagOffset = 70 - Color.green(0);
                float tagScrollFriction = ViewConfiguration.getScrollFriction();
                Logger.error(xorDecode(tagKey, tagOffset, (tagScrollFriction > 0.0F ? 1 : tagScrollFriction == 0.0F ? 0 : -1) + 24).intern(),
                        xorDecode((char) (29367 - (ViewConfiguration.getTapTimeout() >> 16)), Color.rgb(0, 0, 0) + 16777311,
                        36 - TextUtils.getOffsetAfter("", 0)).intern(), e);
            }
        }
        // In both branches the decoded base keys come first, and helper output is present only
        // when initialSent was true.
        return deviceInfo;
    }

    public final ClientState getState() {
        return state;
    }

    // decodes a string from the table by xoring each char with its index times the key
    private static String xorDecode(char key, int offset, int length) {
        String result;
        synchronized (XorCipherState.lock) {
            char[] chars = new char[length];
            XorCipherState.index = 0;
            while (XorCipherState.index < length) {
                chars[XorCipherState.index] = (char) (encrypted[XorCipherState.index + offset] ^ XorCipherState.index * xorKey ^ key);
                XorCipherState.index++;
            }
            result = new String(chars);
        }
        return result;
    }

    // decodes a string using a rolling state built from the two seeds
    private static String mixDecode(char key, String addendSeed, String factorSeed, String data, int shift) {
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] factorChars = factorSeed != null ? factorSeed.toCharArray() : null;
        char[] addendChars = addendSeed != null ? addendSeed.toCharArray() : null;
        String result;
        synchronized (MixCipherState.lock) {
            // The seeds are cloned because the loop overwrites slots 0 to 3 while it runs, and the
            // caller's arrays must stay as they were.
            char[] factors = factorChars.clone();
            char[] addends = addendChars.clone();
            factors[0] = (char) (key ^ factors[0]);
            addends[2] += (char) shift;
            int length = dataChars.length;
            char[] decoded = new char[length];
            MixCipherState.index = 0;
            while (MixCipherState.index < length) {
                // At step i, factor i % 4 and addend (i + 2) % 4 feed the new value, which is
                // written to slot (i + 3) % 4. At i = 0 that reads factor 0 and addend 2 and
                // writes slot 3; at i = 1 it reads factor 1 and addend 3 and writes slot 0.
                int addendIndex = (MixCipherState.index + 2) % 4;
                int targetIndex = (MixCipherState.index + 3) % 4;
                MixCipherState.current = (char) ((factors[MixCipherState.index % 4] * 32718 + addends[addendIndex]) % 65535);
                addends[targetIndex] = (char) ((factors[targetIndex] * 32718 + addends[addendIndex]) / 65535);
                factors[targetIndex] = MixCipherState.current;
                decoded[MixCipherState.index] = (char) (factors[targetIndex] ^ dataChars[MixCipherState.index] ^ mixKey ^ mixIntKey ^ mixCharKey);
                MixCipherState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }
}
