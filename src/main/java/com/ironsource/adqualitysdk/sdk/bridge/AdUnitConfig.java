/*
 * Parses one ad unit's configuration from JSON into a sanitized name and url, an active flag, and
 * four collections: tags, ad metadata entries, rules keyed by name and sections keyed by name. The
 * collections are built through JsonUtils with mapper objects. A null result from JsonUtils
 * becomes an empty mutable collection, so once constructed the object holds no null collection.
 * Each ConfigSection receives the parent string, this unit's name and the section read just before
 * it. toString lists the sections in SectionComparator order, each followed by a decoded
 * separator.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class AdUnitConfig {
    private boolean active;
    private List<AdMeta> entries;
    private Map<String, AdQualityRule> rules;
    private Map<String, ConfigSection> sections;
    private List<String> tags;
    private String name;
    private String url;

    public AdUnitConfig(String parent, String unitName, JSONObject json) {
        // name must be set first because the section reader below reads AdUnitConfig.this.name;
        // moving this line after the sections parse would hand null to every ConfigSection.
        this.name = TextSanitizer.sanitize(unitName);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        float length = PointF.length(0.0F, 0.0F);
        this.url = TextSanitizer.sanitize(json.optString(decode((char) (1
                - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1,
                (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 5).intern()));
        // A missing active key gives false.
        this.active = json.optBoolean(decode((char) View.MeasureSpec.getMode(0),
                5 - (ViewConfiguration.getScrollDefaultDelay() >> 16), TextUtils.indexOf("", "", 0) + 8).intern());
        // Tag elements go through TagMapper and entry elements through AdMetaMapper; a null list
        // from JsonUtils.mapArray is swapped for an empty ArrayList.
        this.tags = orEmptyList(JsonUtils.mapArray(json.optJSONArray(decode((char) (Color.rgb(0, 0, 0) + 16777216),
                13 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                7 - (Process.getThreadPriority(0) + 20 >> 6)).intern()), new TagMapper()));
        char entriesKey = (char) (29407 - View.MeasureSpec.getMode(0));
        int entriesStart = -16777196 - Color.rgb(0, 0, 0);
        long uptimeMillis = SystemClock.uptimeMillis();
        this.entries = orEmptyList(JsonUtils.mapArray(json.optJSONArray(decode(entriesKey, entriesStart,
                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 4).intern()), new AdMetaMapper()));
        // Rules are keyed by their JSON member names, each value built by RuleMapper.
        this.rules = orEmptyMap(JsonUtils.toMap(json.optJSONObject(decode(
                (char) (19105 - (Process.getThreadPriority(0) + 20 >> 6)),
                24 - TextUtils.indexOf("", '0'), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 6).intern()),
                new RuleMapper()));
        // Each section is linked to the one parsed before it
        final ConfigSection[] previous = {null};
        char sectionsKey = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
        int sectionsStart = TextUtils.getTrimmedLength("") + 31;
        float complexToFloat = TypedValue.complexToFloat(0);
        // previous is a one-slot array because the anonymous reader may only capture effectively
        // final locals yet must carry the last section between calls. The first section gets null,
        // and the chain follows the order in which JsonUtils.toMap visits keys, which a JSONObject
        // does not fix.
        this.sections = orEmptyMap(JsonUtils.toMap(json.optJSONObject(decode(sectionsKey, sectionsStart,
                (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 7).intern()),
                new JsonUtils.JsonValueReader<ConfigSection>() {
                    @Override
                    public final ConfigSection readValue(JSONObject source, String key) {
                        ConfigSection section = new ConfigSection(parent, AdUnitConfig.this.name, key,
                                source.optJSONObject(key), previous[0]);
                        // Stored after construction so the next readValue call links to this
                        // section.
                        previous[0] = section;
                        return section;
                    }
                }));
    }

    // Opaque counters updated on every access
    private static int opaqueMirror = 1;
    private static int opaqueCounter;

    /**
     * Returns list itself when non-null, else a new empty ArrayList the caller may modify.
     */
    private static <T> List<T> orEmptyList(List<T> list) {
        int next = opaqueCounter + 89;
        int mirror = next % 128;
        opaqueMirror = mirror;
        if (list != null) {
            mirror += 33;
            opaqueCounter = mirror % 128;
            if (mirror % 2 != 0) {
                throw null;
            }
            return list;
        }
        return new ArrayList<>();
    }

    /**
     * Same fallback for maps, using a new HashMap.
     */
    private static <K, V> Map<K, V> orEmptyMap(Map<K, V> map) {
        if (map != null) {
            int next = opaqueCounter + 17;
            opaqueMirror = next % 128;
            return map;
        }
        HashMap<K, V> empty = new HashMap<>();
        int next = opaqueMirror + 15;
        opaqueCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return empty;
    }

    private static char[] encodedChars = {};
    private static long xorKey = -5139470497520129975L;

    // XOR-decodes a slice of encodedChars
    private static String decode(char key, int start, int length) {
        String result;
        // Shares DecodeState.lock with AdMeta.decode, so decodes in both classes run one at a time
        // over the single static index.
        synchronized (DecodeState.lock) {
            char[] decoded = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                // Same formula as AdMeta.decode but with this class's xorKey, so the same slice
                // and key decode to different text in the two classes.
                decoded[DecodeState.index] = (char) (int) (encodedChars[DecodeState.index + start]
                        ^ DecodeState.index * xorKey ^ key);
                DecodeState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }

    public final List<AdMeta> getEntries() {
        int next = opaqueMirror + 41;
        opaqueCounter = next % 128;
        List<AdMeta> result = this.entries;
        if (next % 2 != 0) {
            throw null;
        }
        return result;
    }

    public final Map<String, AdQualityRule> getRules() {
        int mirror = opaqueMirror;
        opaqueCounter = (mirror + 97) % 128;
        Map<String, AdQualityRule> result = this.rules;
        opaqueCounter = (mirror + 33) % 128;
        return result;
    }

    public final String getName() {
        int counter = opaqueCounter;
        opaqueMirror = (counter + 33) % 128;
        String result = this.name;
        opaqueMirror = (counter + 97) % 128;
        return result;
    }

    public final String getUrl() {
        int next = opaqueCounter + 71;
        int mirror = next % 128;
        opaqueMirror = mirror;
        String result = this.url;
        if (next % 2 == 0) {
            throw null;
        }
        mirror += 23;
        opaqueCounter = mirror % 128;
        return result;
    }

    public final boolean isActive() {
        int next = opaqueMirror + 3;
        opaqueCounter = next % 128;
        boolean result = this.active;
        if (next % 2 != 0) {
            int unused = 52 / 0;
        }
        return result;
    }

    public final List<String> getTags() {
        int next = opaqueCounter + 89;
        int mirror = opaqueMirror = next % 128;
        List<String> result = this.tags;
        int after = mirror + 97;
        opaqueCounter = after % 128;
        if (after % 2 != 0) {
            ((AdUnitConfig) null).superHashCode();
            throw null;
        }
        return result;
    }

    public final Map<String, ConfigSection> getSections() {
        int counter = opaqueCounter;
        opaqueMirror = (counter + 125) % 128;
        Map<String, ConfigSection> result = this.sections;
        opaqueMirror = (counter + 23) % 128;
        return result;
    }

    @Override
    public final String toString() {
        // Sorting a copy leaves the sections map untouched; an empty map yields an empty string.
        List<ConfigSection> sorted = new ArrayList<>(this.sections.values());
        Collections.sort(sorted, new SectionComparator());
        StringBuilder builder = new StringBuilder();
        Iterator<ConfigSection> iterator = sorted.iterator();
        while (iterator.hasNext()) {
            opaqueCounter = (opaqueMirror + 69) % 128;
            // The separator is appended after every section, including the last.
            builder.append(iterator.next().toString());
            char separatorKey = (char) (ViewConfiguration.getTouchSlop() >> 8);
            int separatorStart = TextUtils.indexOf("", '0') + 39;
            float length = PointF.length(0.0F, 0.0F);
            builder.append(decode(separatorKey, separatorStart,
                    2 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern());
            opaqueCounter = (opaqueMirror + 61) % 128;
        }
        return builder.toString();
    }

    /**
     * Returns Object's identity-based hash for this instance.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
