/*
 * Builds the list of network adapters once, on first use, and derives names, alias groups,
 * availability and the default network from it. Every getter goes through getNetworks, so all of
 * them share that one cached list and its order.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The networks the SDK knows, in the order it loads them; the first is the default one. A network
 * whose descriptor gives no name, or fails to, is left out.
 */
final class AdNetworkChecker {
    /**
     * Null until the first getNetworks call; never rebuilt afterwards.
     */
    private static List<NetworkAdapter> networks;

    private AdNetworkChecker() {
    }

    /**
     * synchronized so two threads can't build the list twice; later calls return the same list.
     */
    static synchronized List<NetworkAdapter> getNetworks() {
        if (networks == null) {
            List<NetworkAdapter> known = new ArrayList<>();
            // The order here is the load order; the first adapter that survives is the default.
            for (NetworkAdapter adapter : new NetworkAdapter[]{new IronSourceProvider(), new UnityAdsAdapter(),
                    new UnityAdsAdapter.UnityActivityAdapter(), new AwesomeAdsAdapter()}) {
                // An adapter whose name is null, or whose getName throws a RuntimeException or
                // LinkageError, is left out; a throwing one is also logged.
                try {
                    if (adapter.getName() != null) {
                        known.add(adapter);
                    }
                } catch (RuntimeException | LinkageError e) {
                    Logger.e("AdNetworkChecker", "network left out: " + adapter.getClass().getSimpleName(), e);
                }
            }
            // An empty list is cached too; getFirstNetwork then throws IndexOutOfBoundsException.
            networks = known;
        }
        return networks;
    }

    static List<String> getNames() {
        List<String> names = new ArrayList<>();
        // Names come in the same order as the networks.
        for (NetworkAdapter adapter : getNetworks()) {
            names.add(adapter.getName());
        }
        return names;
    }

    static List<String> getAllAdapterNames() {
        return getNames();
    }

    /**
     * The networks by alias; networks that share an alias are loaded together.
     */
    static Map<String, List<NetworkAdapter>> getGroups() {
        Map<String, List<NetworkAdapter>> groups = new LinkedHashMap<>();
        for (NetworkAdapter adapter : getNetworks()) {
            // String.valueOf turns a null alias into the key "null", so adapters without an alias
            // share one group.
            String alias = String.valueOf(adapter.getAlias());
            List<NetworkAdapter> group = groups.get(alias);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(alias, group);
            }
            // The LinkedHashMap keeps groups in first-seen order: aliases a, b, a give {a: [1st,
            // 3rd], b: [2nd]}.
            group.add(adapter);
        }
        return groups;
    }

    static NetworkAdapter getFirstNetwork() {
        return getNetworks().get(0);
    }

    static String getFirstName() {
        return getFirstNetwork().getName();
    }

    static String getDefaultAdapterName() {
        return getFirstName();
    }

    /**
     * Whether the network's SDK is in the app: its class loads.
     */
    static boolean isAvailable(NetworkAdapter adapter) {
        try {
            // A missing class surfaces as a LinkageError and gives false; other exceptions are not
            // caught.
            return adapter.getAdClass() != null;
        } catch (LinkageError e) {
            return false;
        }
    }
}
