/*
 * Holds one mergeable config entry as three public final fields, set once in the constructor.
 */
package pellevan.saykit.core;

import java.util.List;

/**
 * An enabled config entry that can be merged with others: a key, an optional priority and optional
 * values. JsonMerger fills what an entry leaves null from the entries after it.
 */
public final class MergeableConfig implements Switchable {
    public final String key;
    public final Integer priority;
    public final List<String> values;

    public MergeableConfig(String key, Integer priority, List<String> values) {
        this.key = key;
        this.priority = priority;
        this.values = values;
    }

    /**
     * This is always true, so every MergeableConfig counts as enabled wherever a Switchable is
     * checked.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }
}
