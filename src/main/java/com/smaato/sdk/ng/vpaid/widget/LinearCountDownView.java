/*
 * Shows playback progress as a bar plus a remaining-seconds label, both from the
 * linear_player_count_down layout. Every constructor inflates that layout first, so setProgress
 * and reset can assume both views exist.
 */
package com.smaato.sdk.ng.vpaid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.smaato.sdk.ng.R;
import com.smaato.sdk.ng.utils.ProgressTimeFormatter;

public class LinearCountDownView extends FrameLayout {
    private ProgressBar progressBar;
    private TextView progressText;

    public LinearCountDownView(Context context) {
        super(context);
        initView(context);
    }

    public LinearCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LinearCountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        View root = View.inflate(context, R.layout.linear_player_count_down, this);
        progressBar = root.findViewById(R.id.view_progress_bar);
        progressText = root.findViewById(R.id.view_progress_text);
    }

    public void reset() {
        // Only the label is reset to zero seconds; the bar keeps its last values.
        progressText.setText(ProgressTimeFormatter.formatSeconds(0));
    }

    public void setProgress(int progress, int max) {
        progressBar.setMax(max);
        // Secondary progress is set to max, so the whole track is drawn as the secondary layer
        // behind the primary progress.
        progressBar.setSecondaryProgress(max);
        progressBar.setProgress(progress);
        // Values are treated as milliseconds, and one is added after truncation. Max 15000 with
        // progress 4200 gives 10800/1000 + 1 = 11, and exactly 5000 ms left shows 6.
        int remainSecond = (max - progress) / 1000 + 1;
        // Division truncates toward zero, so this clamp acts only after an overshoot of 2000 ms or
        // more. Max 1000 with progress 3500 gives -2 + 1 = -1, which becomes 0.
        remainSecond = remainSecond < 0 ? 0 : remainSecond;
        progressText.setText(ProgressTimeFormatter.formatSeconds(remainSecond));
    }
}
