/*
 * Shows the time left as a zero-padded "mm:ss" timer in a container that the first update reveals
 * if it was GONE.
 */
package com.smaato.sdk.ng.vpaid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smaato.sdk.ng.R;

public class TimerCountDownView extends CountDownView {
    private TextView timerText;
    private RelativeLayout timerContainer;

    public TimerCountDownView(Context context) {
        super(context);
        initView(context);
    }

    public TimerCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TimerCountDownView(Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        View root = View.inflate(context, R.layout.timer_count_down, this);
        timerText = root.findViewById(R.id.view_progress_text);
        timerContainer = root.findViewById(R.id.timer_container);
    }

    @Override
    public void setProgress(int progress, int max) {
        // As in the other views, only GONE is changed to VISIBLE.
        if (timerContainer.getVisibility() == View.GONE) {
            timerContainer.setVisibility(VISIBLE);
        }
        // Max 125000 with progress 0 gives 126 seconds, which splits into 2 minutes and 6 seconds
        // and displays "02:06".
        int remainSecond = (max - progress) / 1000 + 1;
        int remainMinute = remainSecond / 60;
        remainSecond = remainSecond % 60;
        // Each part below 10 gets a leading zero. Minutes of 100 or more print all their digits,
        // for example "100:00".
        StringBuilder text = new StringBuilder()
                .append(remainMinute < 10 ? "0" + remainMinute : Integer.toString(remainMinute))
                .append(":")
                .append(remainSecond < 10 ? "0" + remainSecond : Integer.toString(remainSecond));
        timerText.setText(text);
    }
}
