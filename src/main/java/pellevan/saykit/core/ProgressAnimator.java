/*
 * Holds drag-progress state: a fixed distance, start and end callbacks, a dragging flag and start
 * and current offsets, which begin at false and 0.
 */
package pellevan.saykit.core;

import kotlin.jvm.functions.Function0;

public final class ProgressAnimator {
    public final float distance;

    public boolean dragging;

    public final Function0 onEnd;

    public final Function0 onStart;

    public float startOffset;
    public float currentOffset;

    public ProgressAnimator(float f, Function0 function0, Function0 function02) {
        this.distance = f;
        this.onStart = function0;
        this.onEnd = function02;
    }
}
