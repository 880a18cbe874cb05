/*
 * Pins JsonMerger.mergeAll's rules: no arguments give null, null entries are skipped, a lone
 * non-null entry comes back as the same object, and among several the earliest sets each field
 * while later ones fill only its null fields. A DisabledConfig is returned whole wherever it
 * stands in the list.
 */
package pellevan.saykit.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.List;
import org.junit.Test;

public class JsonMergerTest {

    @Test
    public void earlierEntriesWinAndFirstNonNullFieldsFillIn() {
        assertNull(JsonMerger.mergeAll());
        MergeableConfig first = new MergeableConfig("k", null, List.of("a"));
        assertSame(first, JsonMerger.mergeAll(first));

        // The key stays "k" from the first entry and so do values ["a"]. The first entry's
        // priority is null, so 5 comes from the third entry, and the null in between is passed
        // over.
        MergeableConfig merged = (MergeableConfig) JsonMerger.mergeAll(first, null, new MergeableConfig("k2", 5, List.of("b")));
        assertEquals("k", merged.key);
        assertEquals(Integer.valueOf(5), merged.priority);
        assertEquals(List.of("a"), merged.values);
        assertSame(first, JsonMerger.mergeAll(null, first));
    }

    @Test
    public void aDisabledEntryWinsOverWhatFollows() {
        DisabledConfig off = new DisabledConfig();
        MergeableConfig on = new MergeableConfig("k", 1, List.of("a"));
        assertSame(off, JsonMerger.mergeAll(off, on));
        assertSame(off, JsonMerger.mergeAll(on, off, on));
    }
}
