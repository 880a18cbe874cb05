/*
 * Lifecycle observer that cancels any running animation on the host's content view when its owner
 * is destroyed, so the animation does not outlive the owner.
 */
package pellevan.saykit.core;

import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class TvCancelAnimationObserver implements DefaultLifecycleObserver {

    public final SdkLayoutViews host;

    public TvCancelAnimationObserver(SdkLayoutViews view) {
        this.host = view;
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {

        View animatedView = (View) this.host.content.getValue();
        animatedView.animate().cancel();
    }
}
