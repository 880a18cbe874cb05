/*
 * Shows a skip-delay message, "You can skip", a newline, then "ad in Ns", in a container that the
 * first update reveals if it was GONE.
 */
package com.smaato.sdk.ng.vpaid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smaato.sdk.ng.R;

public class ProgressCountDownView extends CountDownView {
    private TextView progressText;
    private RelativeLayout progressContainer;

    public ProgressCountDownView(Context context) {
        super(context);
        initView(context);
    }

    public ProgressCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProgressCountDownView(Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        View root = View.inflate(context, R.layout.progress_count_down, this);
        progressText = root.findViewById(R.id.view_progress_text);
        progressContainer = root.findViewById(R.id.progress_container);
    }

    @Override
    public void setProgress(int progress, int max) {
        // Only GONE is switched to VISIBLE; a container set to INVISIBLE stays hidden.
        if (progressContainer.getVisibility() == View.GONE) {
            progressContainer.setVisibility(VISIBLE);
        }
        // Max 5000 with progress 0 gives 5 + 1 = 6, which displays "ad in 6s" on the second line.
        int remainSecond = (max - progress) / 1000 + 1;
        StringBuilder progressTextValue = new StringBuilder()
                .append("You can skip")
                .append("\n")
                .append("ad in")
                .append(" ")
                .append(remainSecond)
                .append("s");
        progressText.setText(progressTextValue);
    }
}
