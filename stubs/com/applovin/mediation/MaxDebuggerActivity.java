// Stand-in for com.applovin.mediation.MaxDebuggerActivity of the AppLovin MAX ad SDK: a plain screen that lists the ad units the stand-in serves.
package com.applovin.mediation;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.Map;
import standin.AdPlaceholders;

public class MaxDebuggerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        add(layout, "Mediation debugger");
        for (Map.Entry<String, AdPlaceholders.Placeholder> unit : AdPlaceholders.all().entrySet()) {
            add(layout, unit.getKey() + ": " + unit.getValue().network() + ", " + unit.getValue().revenue());
        }
        setContentView(layout);
    }

    private void add(LinearLayout layout, String text) {
        TextView view = new TextView(this);
        view.setText(text);
        layout.addView(view);
    }
}
