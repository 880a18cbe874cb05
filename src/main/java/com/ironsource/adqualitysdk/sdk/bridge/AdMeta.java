/*
 * Builds a fixed record of one ad's metadata from a JSON object. The constructor looks up six
 * keys, each named by a string that decode produces at run time, and passes the string values
 * through TextSanitizer. The getters hand those values back. No method reassigns an instance field
 * after construction.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class AdMeta {
    private String adId;
    private String summary;
    private String title;
    private List<String> labels;
    private JSONObject extras;
    /**
     * Stays UNKNOWN unless the JSON holds a non-empty type string.
     */
    private ISAdQualityAdType adType = ISAdQualityAdType.UNKNOWN;

    public AdMeta(JSONObject json) {
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        // Each key name is built by decode and interned, so equal key names share one String
        // instance; optString's result is sanitized before it is stored.
        this.adId = TextSanitizer.sanitize(json.optString(decode((char) ((packedPositionForChild < 0L ? -1
                : packedPositionForChild == 0L ? 0 : 1) + 27925), AndroidCharacter.getMirror('0') - 48,
                4 - ExpandableListView.getPackedPositionType(0L)).intern()));
        char typeKey = (char) (55473 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
        long elapsedRealtime = SystemClock.elapsedRealtime();
        String rawType = TextSanitizer.sanitize(json.optString(decode(typeKey,
                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 3,
                6 - KeyEvent.getDeadChar(0, 0)).intern()));
        // An absent key makes optString return an empty string, which leaves adType at UNKNOWN; a
        // non-numeric value makes Integer.parseInt throw NumberFormatException out of the
        // constructor.
        if (!TextUtils.isEmpty(rawType)) {
            this.adType = ISAdQualityAdType.fromInt(Integer.parseInt(rawType));
        }
        // extras is stored exactly as optJSONObject returns it, without sanitizing, so it is null
        // when the key is absent or does not hold an object.
        this.extras = json.optJSONObject(decode((char) (Process.myTid() >> 22), 10 - Color.argb(0, 0, 0, 0),
                6 - (Process.myPid() >> 22)).intern());
        // labels comes from JsonUtils.getStringList, called with the JSON, the decoded key and a
        // new empty ArrayList.
        this.labels = JsonUtils.getStringList(json,
                decode((char) (-1 - TextUtils.indexOf("", '0', 0, 0)), 15 - (byte) KeyEvent.getModifierMetaStateMask(),
                        10 - View.resolveSizeAndState(0, 0, 0)).intern(), new ArrayList());
        this.title = TextSanitizer.sanitize(json.optString(decode((char) TextUtils.indexOf("", "", 0),
                26 - Drawable.resolveOpacity(0, 0), 10 - View.resolveSize(0, 0)).intern()));
        this.summary = TextSanitizer.sanitize(json.optString(decode((char) (-1 - ExpandableListView.getPackedPositionChild(0L)),
                36 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                14 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern()));
    }

    // Opaque counters updated on every access
    private static int opaqueCounter;
    private static int opaqueMirror = 1;
    /**
     * encodedChars and xorKey are the inputs shared by every decode call in this class.
     */
    private static char[] encodedChars = {};
    private static long xorKey = 2153064368548843198L;

    // XOR-decodes a slice of encodedChars
    private static String decode(char key, int start, int length) {
        String result;
        // DecodeState.index is static and is also driven by AdUnitConfig.decode under this same
        // lock; without the lock, two threads decoding at once would advance one index and mix
        // their output.
        synchronized (DecodeState.lock) {
            char[] decoded = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                // Output char i is encodedChars[start + i] XOR (i * xorKey) XOR key, cut to 16
                // bits by the casts; at i = 0 the middle term is zero, so the first char is
                // encodedChars[start] ^ key. The slice from start to start + length - 1 must lie
                // inside encodedChars.
                decoded[DecodeState.index] = (char) (int) (encodedChars[DecodeState.index + start]
                        ^ DecodeState.index * xorKey ^ key);
                DecodeState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }

    /**
     * Each getter returns the value the constructor stored.
     */
    public final String getAdId() {
        int counter = opaqueCounter;
        opaqueMirror = (counter + 53) % 128;
        String result = this.adId;
        int after = counter + 89;
        opaqueMirror = after % 128;
        if (after % 2 == 0) {
            int unused = 61 / 0;
        }
        return result;
    }

    public final ISAdQualityAdType getAdType() {
        int counter = opaqueCounter;
        opaqueMirror = (counter + 31) % 128;
        ISAdQualityAdType result = this.adType;
        int after = counter + 73;
        opaqueMirror = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return result;
    }

    public final JSONObject getExtras() {
        int next = opaqueCounter + 27;
        int mirror = next % 128;
        opaqueMirror = mirror;
        JSONObject result = this.extras;
        if (next % 2 == 0) {
            int unused = 0 / 0;
        }
        mirror += 37;
        opaqueCounter = mirror % 128;
        return result;
    }

    public final List<String> getLabels() {
        int mirror = opaqueMirror;
        opaqueCounter = (mirror + 9) % 128;
        List<String> result = this.labels;
        int after = mirror + 7;
        opaqueCounter = after % 128;
        if (after % 2 != 0) {
            ((AdMeta) null).superHashCode();
            throw null;
        }
        return result;
    }

    public final String getTitle() {
        int counter = opaqueCounter;
        opaqueMirror = (counter + 3) % 128;
        String result = this.title;
        int after = counter + 23;
        opaqueMirror = after % 128;
        if (after % 2 == 0) {
            ((AdMeta) null).superHashCode();
            throw null;
        }
        return result;
    }

    public final String getSummary() {
        int mirror = opaqueMirror;
        int next = mirror + 53;
        opaqueCounter = next % 128;
        String result = this.summary;
        if (next % 2 != 0) {
            ((AdMeta) null).superHashCode();
            throw null;
        }
        mirror += 91;
        opaqueCounter = mirror % 128;
        if (mirror % 2 != 0) {
            int unused = 85 / 0;
        }
        return result;
    }

    /**
     * Returns Object's identity-based hash for this instance.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
