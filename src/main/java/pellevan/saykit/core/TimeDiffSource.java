/*
 * A one-getter dependency contract for code that needs the TimeDiffer.
 */
package pellevan.saykit.core;

import pellevan.shared.common.TimeDiffer;

/**
 * Gives the shared TimeDiffer.
 */
public interface TimeDiffSource {
    TimeDiffer getTimeDiffer();
}
