/*
 * Draws a circular countdown: a ProgressBar turned a quarter turn with a label of whole seconds
 * left. Each constructor inflates player_count_down and starts the rotation. The first setProgress
 * call also sets the circle background, once only, as tracked by backgroundApplied.
 */
package com.smaato.sdk.ng.vpaid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.smaato.sdk.ng.R;

public class PieChartCountdownView extends CountDownView {
    private ProgressBar progressBar;
    private TextView progressText;
    private boolean backgroundApplied = false;

    public PieChartCountdownView(Context context) {
        super(context);
        initView(context);
    }

    public PieChartCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PieChartCountdownView(Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        View root = View.inflate(context, R.layout.player_count_down, this);
        progressBar = root.findViewById(R.id.view_progress_bar);
        progressText = root.findViewById(R.id.view_progress_text);
        // Rotates -90 degrees about the bar's own center point. setFillAfter keeps that end
        // rotation; without it the bar would snap back to 0 degrees when the animation ends.
        Animation animation = new RotateAnimation(
                0, -90, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        progressBar.startAnimation(animation);
    }

    @Override
    public void setProgress(int progress, int max) {
        // The background is applied on the first update, not at construction, and later calls skip
        // it through the flag.
        applyBackground();

        progressBar.setMax(max);
        progressBar.setSecondaryProgress(max);
        progressBar.setProgress(progress);
        // Uses the same rounding as the other countdowns, so 5000 ms left shows "6". There is no
        // clamp, so max 1000 with progress 3500 shows "-1".
        int remainSecond = (max - progress) / 1000 + 1;
        progressText.setText(String.valueOf(remainSecond));
    }

    private void applyBackground() {
        if (!backgroundApplied) {
            backgroundApplied = true;
            progressBar.setBackground(getResources().getDrawable(R.drawable.circle_progress_background));
        }
    }
}
