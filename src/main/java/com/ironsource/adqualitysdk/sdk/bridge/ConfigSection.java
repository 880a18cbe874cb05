/*
 * Holds one named section of a unit's configuration JSON and its position in the read sequence.
 * The position comes from the previous section's position, so sections must be built in read
 * order.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/**
 * A named section of an ad unit's configuration. Sections keep the order they were read in: each
 * knows the one read before it.
 */
public final class ConfigSection {
    private final String parent;
    private final String unitName;
    private final String name;
    private final JSONObject json;
    private final int order;

    public ConfigSection(String parent, String unitName, String name, JSONObject json, ConfigSection previous) {
        this.parent = parent;
        this.unitName = unitName;
        this.name = name;
        // A null json becomes an empty object, so toString never prints null for it.
        this.json = json != null ? json : new JSONObject();
        // The first section, with no previous one, gets 0, and each later one gets one more. For
        // example, the third section read gets 2.
        this.order = previous != null ? previous.order + 1 : 0;
    }

    public String getName() {
        return name;
    }

    /**
     * The section's place among the sections of its unit.
     */
    int getOrder() {
        return order;
    }

    @Override
    public String toString() {
        return parent + "/" + unitName + "/" + name + " " + json;
    }
}
