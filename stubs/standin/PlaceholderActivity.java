// Not a stand-in itself: the plain placeholder screen of an interstitial or rewarded ad that the ad-network stand-ins' ad screens share.
package standin;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Shows the ad's unit, its link and a Close button; a rewarded ad says when its reward is earned. */
public class PlaceholderActivity extends Activity {
    private FullscreenPlaceholder ad;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable reward = this::onRewardEarned;
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = FullscreenPlaceholder.showing;
        // With no ad showing there is nothing to display, so the screen closes before reporting
        // anything.
        if (ad == null) {
            finish();
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Ad placeholder " + ad.adUnitId);
        layout.addView(title);
        status = new TextView(this);
        status.setText(ad.rewarded ? "Reward in " + FullscreenPlaceholder.REWARD_AFTER_MS / 1000 + " s" : "");
        layout.addView(status);
        // the ad's link, as an ad's click-through opens it in the browser
        Button link = new Button(this);
        link.setText("Learn more");
        link.setOnClickListener(v -> ad.click(this));
        layout.addView(link);
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        layout.addView(close);
        setContentView(layout);
        ad.onScreenShown();
        // a rewarded ad plays until its reward is earned
        if (ad.rewarded) main.postDelayed(reward, FullscreenPlaceholder.REWARD_AFTER_MS);
    }

    private void onRewardEarned() {
        status.setText("Reward earned");
        ad.grantReward();
    }

    @Override
    public void finish() {
        super.finish();
        if (ad != null) {
            // Removing the pending reward keeps a rewarded ad closed early from granting it after
            // hiding.
            main.removeCallbacks(reward);
            ad.onScreenClosed();
            ad = null;
        }
    }
}
