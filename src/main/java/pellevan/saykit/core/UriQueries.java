/*
 * Turns a URI's query string into a map from each parameter name to its value, kept in insertion
 * order.
 */
package pellevan.saykit.core;

import android.net.Uri;

import java.util.LinkedHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

public abstract class UriQueries {
    public static final LinkedHashMap parseQueryParams(Uri uri) {
        Iterable queryParameterNames = uri.getQueryParameterNames();
        // The capacity follows Kotlin's associate sizing: the name count (or 10 when the size is
        // unknown) goes through mapCapacity, with a floor of 16.
        LinkedHashMap linkedHashMap = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(queryParameterNames, 10)), 16));
        for (Object name : queryParameterNames) {
            // For a repeated name, getQueryParameter returns the first value, so "a=1&a=2" maps a
            // to "1". A null result is stored as the empty string.
            String queryParameter = uri.getQueryParameter((String) name);
            linkedHashMap.put(name, queryParameter == null ? "" : queryParameter);
        }
        return linkedHashMap;
    }
}
