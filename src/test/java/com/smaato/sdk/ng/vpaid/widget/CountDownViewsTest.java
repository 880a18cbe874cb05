/*
 * Builds each countdown widget on the Robolectric application. It gives each an elapsed and a
 * total time in milliseconds and reads its view_progress_text child as a user would see it. Every
 * expectation is the whole seconds left plus one: 125000 ms left shows 02:06, 3000 shows 4s, 9000
 * shows 10, and 10500 (10 whole seconds) shows 00:11.
 */
package com.smaato.sdk.ng.vpaid.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.smaato.sdk.ng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountDownViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static String text(View view) {
        return ((TextView) view.findViewById(R.id.view_progress_text)).getText().toString();
    }

    @Test
    public void eachWidgetShowsTheTimeLeft() {
        TimerCountDownView timer = new TimerCountDownView(context);
        timer.setProgress(0, 125000);
        assertEquals("02:06", text(timer));
        // Only the timer widget is also checked for a visible timer_container.
        assertEquals(View.VISIBLE, timer.findViewById(R.id.timer_container).getVisibility());

        ProgressCountDownView skip = new ProgressCountDownView(context);
        skip.setProgress(12000, 15000);
        assertEquals("You can skip\nad in 4s", text(skip));

        PieChartCountdownView pie = new PieChartCountdownView(context);
        pie.setProgress(6000, 15000);
        assertEquals("10", text(pie));

        LinearCountDownView linear = new LinearCountDownView(context);
        linear.setProgress(4500, 15000);
        assertEquals("00:11", text(linear));
    }
}
