/*
 * Keeps a map from adapter key to AdapterEntry and answers whether the adapters a caller expects
 * are in the READY state. register fills the map, and verify builds a lowercased list of expected
 * names from AdNetworkChecker, either every adapter name or only the default one. verify then
 * succeeds if every expected entry is READY, or else if any registered entry outside that list is
 * READY. getAdapterName and getEntry read the same map and return null for unknown keys.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdapterRegistry {
    /**
     * Keys are matched exactly, and verify lowercases the names it expects, so an entry registered
     * under a mixed-case key is never counted as expected.
     */
    Map<String, AdapterEntry> adapters = new HashMap();

    public interface Listener extends BaseListener {
    }

    public AdapterRegistry() {
        new Handler(Looper.getMainLooper());
    }

    final void register(String str) {
        // Registering a name twice replaces the earlier entry with a new one.
        this.adapters.put(str, new AdapterEntry(str));
    }

    public final boolean verify(boolean z) {
        boolean result;
        // The check runs while holding the registry's lock; register and the lookups do not take
        // it.
        synchronized (this) {
            List<String> arrayList = new ArrayList();
            if (z) {
                for (String name : AdNetworkChecker.getAllAdapterNames()) {
                    arrayList.add(name.toLowerCase());
                }
            } else {
                arrayList.add(AdNetworkChecker.getDefaultAdapterName().toLowerCase());
            }
            // The second check runs only when the first fails. For example, with expected ["a"]
            // and registered {a: not ready, b: READY}, checkAllReady is false, hasExtraReady finds
            // b, and verify returns true.
            result = checkAllReady(arrayList) || hasExtraReady(arrayList);
        }
        return result;
    }

    private boolean checkAllReady(List<String> list) {
        // An empty list passes this loop and yields true.
        for (String name : list) {
            AdapterEntry entry;
            Map map = this.adapters;
            if (map != null) {
                entry = (AdapterEntry) map.get(name);
            } else {
                entry = null;
            }
            // A name with no registered entry counts as not ready.
            if (entry == null || entry.getState() != AdapterEntry.State.READY) {
                return false;
            }
        }
        return true;
    }

    private boolean hasExtraReady(List<String> list) {
        Map map = this.adapters;
        if (map != null && !map.isEmpty()) {
            for (String str : this.adapters.keySet()) {
                // Only entries outside the expected list are considered here.
                if (!list.contains(str)) {
                    Map map2 = this.adapters;
                    AdapterEntry adapterEntry = null;
                    if (map2 != null) {
                        adapterEntry = (AdapterEntry) map2.get(str);
                    }
                    if (adapterEntry != null && adapterEntry.getState() == AdapterEntry.State.READY) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    final String getAdapterName(String str) {
        AdapterEntry adapterEntry;
        Map map = this.adapters;
        if (map != null) {
            adapterEntry = (AdapterEntry) map.get(str);
        } else {
            adapterEntry = null;
        }
        return adapterEntry != null ? adapterEntry.getName() : null;
    }

    static AdapterEntry getEntry(AdapterRegistry registry, String str) {
        Map<String, AdapterEntry> map = registry.adapters;
        if (map != null) {
            return map.get(str);
        }
        return null;
    }
}
