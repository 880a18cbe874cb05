/*
 * Folds switchable configs left to right into one result. Earlier configs win field by field, a
 * disabled config overrides everything after it, and null entries are skipped unless the current
 * result is itself null.
 */
package pellevan.saykit.core;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public abstract class JsonMerger {
    public static final Switchable mergeAll(final Switchable... array) {
        Switchable switchable;
        if (array.length == 0) {
            switchable = null;
        }
        else if (array.length == 1) {
            switchable = array[0];
        }
        else {
            // The loop starts again at index 0, so the first config is merged with itself first,
            // which leaves its fields unchanged.
            switchable = array[0];
            for (final Switchable switchable2 : array) {
                if (switchable != null) {
                    if (switchable2 == null) {
                        continue;
                    }
                    // Once the result is disabled it stays disabled, and every later entry is
                    // skipped.
                    if (switchable instanceof DisabledConfig) {
                        continue;
                    }
                    if (!(switchable instanceof MergeableConfig)) {
                        // Any other result type throws here, but only when a non-null entry
                        // follows it; a single-element array is returned unchecked.
                        throw new NoWhenBranchMatchedException();
                    }
                    MergeableConfig mergeableConfig;
                    if (!(switchable instanceof MergeableConfig)) {
                        mergeableConfig = null;
                    }
                    else {
                        mergeableConfig = (MergeableConfig)switchable;
                    }
                    if (mergeableConfig != null) {
                        MergeableConfig mergeableConfig2;
                        if (!(switchable2 instanceof MergeableConfig)) {
                            mergeableConfig2 = null;
                        }
                        else {
                            mergeableConfig2 = (MergeableConfig)switchable2;
                        }
                        if (mergeableConfig2 != null) {
                            // The key always comes from the earlier config; priority and values
                            // fall back to the later one only when null. Key a, priority null,
                            // values [x] merged with key b, priority 5 gives a, 5, [x].
                            final String key = mergeableConfig.key;
                            Integer priority;
                            if ((priority = mergeableConfig.priority) == null) {
                                priority = mergeableConfig2.priority;
                            }
                            List<String> list;
                            if ((list = mergeableConfig.values) == null) {
                                list = mergeableConfig2.values;
                            }
                            switchable = new MergeableConfig(key, priority, list);
                            continue;
                        }
                    }
                }
                // Reached when the result is null, or when a mergeable result meets a
                // non-mergeable entry such as a DisabledConfig, which then replaces it.
                switchable = switchable2;
            }
        }
        return switchable;
    }
}
