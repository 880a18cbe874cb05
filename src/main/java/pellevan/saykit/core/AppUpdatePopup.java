/*
 * Shows a full-screen, non-cancelable update dialog and turns button presses into a Flow. show
 * logs its texts and returns a callbackFlow driven by an AppUpdateCallbackFlow that holds this
 * popup and the three strings. createDialog inflates and sizes the layout, fills in the texts and
 * wires the button so that each press sends Unit into the channel it was given. Logger, activity
 * registry and coroutine contexts are forwarded to the provider passed to the constructor.
 */
package pellevan.saykit.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.Unit;

import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import pellevan.saykit.R;
import pellevan.shared.util.WindowKt;

public final class AppUpdatePopup implements AppUpdateContext, AppUpdateComponents {

    public final AppUpdateComponents delegate;

    /**
     * Static handler behind the button listener: it logs the press, then offers Unit to the
     * channel through ChannelJvm.trySend, so a collector of show's flow receives one element per
     * press.
     */
    public static void onUpdateButtonClick(AppUpdatePopup popup, SendChannel sendChannel, View view) {
        popup.delegate.getLogger().debug("[AppUpdatePopup][onButtonClick]");
        ChannelJvm.trySend(sendChannel, Unit.INSTANCE);
    }

    @Override
    public ActivityRegistryHolder getActivityRegistry() {
        return delegate.getActivityRegistry();
    }

    @Override
    public ConfigProvider getCoroutineContexts() {
        return delegate.getCoroutineContexts();
    }

    @Override
    public Logger getLogger() {
        return delegate.getLogger();
    }

    public AppUpdatePopup(AdServicesProvider provider) {
        this.delegate = provider;
    }

    /**
     * callbackFlow is cold, so nothing is built until the returned flow is collected, and each
     * collection starts a new AppUpdateCallbackFlow with these texts.
     */
    public Flow show(String str, String str2, String str3) {
        getLogger().debug("[AppUpdatePopup][show] title=" + str + ", description=" + str2 + ", button=" + str3);
        return FlowKt.callbackFlow(new AppUpdateCallbackFlow(this, str, str2, str3));
    }

    /**
     * Builds the dialog but does not show it; showing and dismissing it are left to the caller.
     */
    public Dialog createDialog(SendChannel sendChannel,
                               Activity activity,
                               String titleText,
                               String description,
                               String buttonText) {
        View createView = LayoutInflater.from(activity).inflate(R.layout.sk_app_update, null);
        Dialog dialog = new Dialog(activity, R.style.sk_app_update);
        // Back presses and outside touches do not close the dialog, so it stays up until code
        // dismisses it.
        dialog.setCancelable(false);
        dialog.setContentView(createView);
        Window window = dialog.getWindow();
        WindowKt.alwaysShowCutout(window);
        WindowKt.fullscreenSystemUi(window);
        // setContentView must come first. Inflating with a null parent leaves the view with no
        // layout params, and attaching it to the dialog's content frame is what gives it the
        // FrameLayout params used by the cast below.
        ViewGroup.LayoutParams layoutParams = createView.getLayoutParams();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
        // 17 equals Android's Gravity.CENTER, which centres the card in the window.
        params.gravity = 17;
        Resources resources = activity.getResources();
        // The width is the smaller of the screen width and the max dimension. For example, a 1080
        // px screen with a 720 px max gives 720, while a 600 px screen gives 600.
        params.width = Math.min(resources.getDisplayMetrics().widthPixels,
                resources.getDimensionPixelSize(R.dimen.sk_app_update_width_max));
        TextView button = (TextView) createView.findViewById(R.id.sk_app_update_button);
        button.setText(buttonText);
        // The lambda captures the sendChannel passed to this call, so the button feeds only the
        // flow collection that created this dialog.
        button.setOnClickListener(view -> AppUpdatePopup.onUpdateButtonClick(AppUpdatePopup.this, sendChannel, view));

        TextView descriptionText = (TextView) createView.findViewById(R.id.sk_app_update_description);
        descriptionText.setText(description);

        TextView titleText3 = (TextView) createView.findViewById(R.id.sk_app_update_title);
        titleText3.setText(titleText);


        return dialog;
    }
}
