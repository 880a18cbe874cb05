/*
 * Adds the dialog factory to the popup's components; the channel passed in is where the dialog
 * sends its button taps.
 */
package pellevan.saykit.core;

import android.app.Activity;
import android.app.Dialog;

import kotlinx.coroutines.channels.SendChannel;

/**
 * The update popup as its callback flow uses it: the dialog it builds, and what it runs on.
 */
public interface AppUpdateContext extends AppUpdateComponents {
    Dialog createDialog(SendChannel sendChannel, Activity activity, String titleText, String description, String buttonText);
}
