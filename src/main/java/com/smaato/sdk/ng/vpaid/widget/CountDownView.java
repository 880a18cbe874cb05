/*
 * Supplies FrameLayout's three constructors, so a subclass can be built in code or inflated from
 * XML with attributes and a default style. setProgress is the one method each subclass must add.
 */
package com.smaato.sdk.ng.vpaid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of a player countdown; each subclass inflates its own layout into it and shows the
 * time left for a progress.
 */
public abstract class CountDownView extends FrameLayout {
    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * progress and max are in milliseconds.
     */
    public abstract void setProgress(int progress, int max);
}
