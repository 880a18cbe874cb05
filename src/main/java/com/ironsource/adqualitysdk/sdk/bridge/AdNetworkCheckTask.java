/*
 * Handles one ad network for one ad unit. It builds the network's JSON status record through the
 * manager, sets a flag on it and caches it under the network id. It then takes one of four paths.
 * If the reported SDK version equals a fixed value, it logs and posts a report. If the unit is
 * blocked, it does the same and adds a second flag. If the manager is disabled and the version
 * does not match, it marks the network unsupported and returns. Otherwise it schedules a follow-up
 * task and records the network as pending. The private static helpers produce every JSON key and
 * log string it uses.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;

import org.json.JSONObject;

final class AdNetworkCheckTask extends Task2 {
    private static int sequence;
    /**
     * The four round constants used by decodeBlock's mixing steps; they are set once in the static
     * initializer and never changed.
     */
    private static char key3;
    private static char key2;
    private static char key0;
    private static char key1;
    private static int counter;
    /**
     * Only the low 16 bits of this value affect decodeXor, because each result there is narrowed
     * to a char.
     */
    private static long xorKey;
    final AdQualityManager manager;
    final NetworkAdInfo network;
    final String unitId;
    /**
     * Forms the start of the error message sent when the network's version is not supported.
     */
    private String version;

    AdNetworkCheckTask(AdQualityManager adQualityManager, NetworkAdInfo networkAdInfo, String str, String str2) {
        this.manager = adQualityManager;
        this.network = networkAdInfo;
        this.unitId = str;
        this.version = str2;
    }

    @Override
    public final void execute() throws Exception {
        int i5 = 2 % 2;
        // The record is cached before any branch runs, so even the early-return path leaves a
        // cache entry for this network id.
        JSONObject json = AdQualityManager.buildJson(this.manager, this.network);
        json.put(decodeXor("", KeyEvent.getDeadChar(0, 0) + 25343).intern(), true);
        AdQualityManager.getCache(this.manager).put(this.network.getId(), json);
        String sdkVersion = this.network.getVersion();
        AdapterRegistry registry = AdQualityManager.getRegistry(this.manager);
        // First case: the version equals a fixed value. The network is logged and reported but is
        // never added to the pending list.
        if (decodeXor("", 53848 - MotionEvent.axisFromString("")).intern().equals(sdkVersion)) {
            float maxVolume = AudioTrack.getMaxVolume();
            Logger.log(decodeBlock("", (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 15).intern(), this.network.getName() + decodeBlock("", 22 - KeyEvent.keyCodeFromString("")).intern());
            if (registry != null) {
                TaskExecutor.post(new EventReportTask2(registry, this.unitId, AdEventTypes.Kind.DEFAULT));
            }
        } else if (AdQualityManager.isBlocked(this.manager, this.unitId)) {
            Logger.log(decodeBlock("", Color.argb(0, 0, 0, 0) + 16).intern(), this.network.getName() + decodeXor("", 45427 - Drawable.resolveOpacity(0, 0)).intern());
            if (registry != null) {
                TaskExecutor.post(new EventReportTask2(registry, this.unitId, AdEventTypes.Kind.DEFAULT));
            }
            json.put(decodeBlock("", 3 - Drawable.resolveOpacity(0, 0)).intern(), true);
        } else {
            // Breaking out of this labelled block falls through to the scheduling code below it.
            // The body runs to its own return only when the manager is disabled and
            // AdQualityManager.matches rejects the version.
            supported: {
                if (!AdQualityManager.isEnabled()) {
                    int i6 = counter + 55;
                    sequence = i6 % 128;
                    int i7 = i6 % 2;
                    NetworkAdInfo networkAdInfo = this.network;
                    if (i7 == 0) {
                        boolean matches = AdQualityManager.matches(networkAdInfo, sdkVersion);
                        int i8 = 2 / 0;
                        if (matches) {
                            break supported;
                        }
                    } else if (AdQualityManager.matches(networkAdInfo, sdkVersion)) {
                        break supported;
                    }
                    // Unsupported path: the record is flagged false, a SKIPPED event is posted and
                    // an error is reported carrying both version strings. No follow-up task is
                    // scheduled.
                    json.put(decodeXor("", (ViewConfiguration.getDoubleTapTimeout() >> 16) + 2833).intern(), false);
                    if (registry != null) {
                        TaskExecutor.post(new EventReportTask(registry, this.unitId, AdEventTypes.Event.SKIPPED));
                    }
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    ErrorReporter.report(decodeBlock("", 17 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern(), this.version + decodeBlock("", 12 - TextUtils.indexOf("", '0', 0, 0)).intern() + sdkVersion + decodeBlock("", Color.green(0) + 38).intern(), null, true, true, false);
                    // Only networks marked required make SDK init fail with
                    // AD_NETWORK_VERSION_NOT_SUPPORTED_YET. Other networks are just skipped.
                    if (this.network.isRequired()) {
                        this.manager.getInitListener().adQualitySdkInitFailed(ISAdQualityInitError.AD_NETWORK_VERSION_NOT_SUPPORTED_YET, this.network.getName() + decodeBlock("", ImageFormat.getBitsPerPixel(0) + 14).intern() + this.network.getVersion() + decodeBlock("", ExpandableListView.getPackedPositionType(0L) + 38).intern());
                        int i9 = sequence + 39;
                        counter = i9 % 128;
                        int i10 = i9 % 2;
                    }
                    float maxVolume = AudioTrack.getMaxVolume();
                    // This path returns early, so it removes a key here that the other paths
                    // remove once at the end of the method.
                    json.remove(decodeXor("", 25344 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern());
                    return;
                }
            }
            // Supported path: a follow-up task that holds this task is queued with postLater, and
            // the network joins the manager's pending collection.
            TaskExecutor.postLater(new AdNetworkCheckTask1(this));
            AdQualityManager.getPending(this.manager).add(this.network);
        }
        float maxVolume = AudioTrack.getMaxVolume();
        json.remove(decodeXor("", 25344 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern());
    }

    @Override
    public final void onError(Throwable th) {
        int i = 2 % 2;
        int i1 = counter + 41;
        sequence = i1 % 128;
        int i3 = i1 % 2;
        AdapterRegistry registry = AdQualityManager.getRegistry(this.manager);
        if (registry != null) {
            TaskExecutor.post(new EventReportTask(registry, this.unitId, AdEventTypes.Event.ERROR));
        }
        ErrorReporter.report(decodeBlock("", 16 - TextUtils.getCapsMode("", 0, 0)).intern(), decodeXor("", 11689 - (android.os.Process.myTid() >> 22)).intern() + this.unitId, th, true, true, true);
        int i2 = counter + 69;
        sequence = i2 % 128;
        if (i2 % 2 == 0) {
            super.hashCode();
            throw null;
        }
    }

    static {
        key3 = '\ucaa2';
        key2 = '\ua9b0';
        key0 = '\u1c05';
        key1 = '\ue182';
        sequence = 1;
        xorKey = -4325221177743454277L;
    }

    /**
     * Each output char is the input char XOR (index * key) XOR xorKey, narrowed to 16 bits. For
     * example, at index 2 the middle term is 2 * key. The loop keeps its state in shared
     * XorCipherState fields, so the lock stops two callers from overwriting each other's index. A
     * null input throws at chars.length.
     */
    private static String decodeXor(String s, int key) {
        char[] chars = s != null ? s.toCharArray() : null;
        String result;
        synchronized (XorCipherState.lock) {
            XorCipherState.key = key;
            char[] out = new char[chars.length];
            XorCipherState.index = 0;
            while (XorCipherState.index < chars.length) {
                out[XorCipherState.index] = (char) (int) (chars[XorCipherState.index] ^ XorCipherState.index * XorCipherState.key ^ xorKey);
                XorCipherState.index++;
            }
            result = new String(out);
        }
        return result;
    }

    /**
     * Decodes chars two at a time. Each pair goes through 16 rounds in which the second char is
     * adjusted from the first, then the first from the new second, using key0 to key3 and a
     * running sum. The sum starts at 58224 and drops by 40503 each round. The input length must be
     * even, and the result is cut to the first length chars.
     */
    private static String decodeBlock(String s, int length) {
        char[] chars = s != null ? s.toCharArray() : null;
        String result;
        synchronized (BlockCipherState.lock) {
            char[] out = new char[chars.length];
            BlockCipherState.index = 0;
            char[] pair = new char[2];
            while (BlockCipherState.index < chars.length) {
                pair[0] = chars[BlockCipherState.index];
                pair[1] = chars[BlockCipherState.index + 1];
                int sum = 58224;
                // 16 rounds of a TEA-style decryption on 16-bit halves
                for (int round = 0; round < 16; round++) {
                    char c = pair[1];
                    char c1 = pair[0];
                    char c2 = (char) (c - (c1 + sum ^ (c1 << 4) + key2 ^ (c1 >>> 5) + key3));
                    pair[1] = c2;
                    int mixed = c2 + sum ^ (c2 << 4) + key0;
                    pair[0] = (char) (c1 - ((c2 >>> 5) + key1 ^ mixed));
                    sum -= 40503;
                }
                out[BlockCipherState.index] = pair[0];
                out[BlockCipherState.index + 1] = pair[1];
                BlockCipherState.index += 2;
            }
            // length must not exceed the input's char count, or the String constructor throws.
            result = new String(out, 0, length);
        }
        return result;
    }
}
