/*
 * Holds the UMP ConsentForm in a final field set once at construction; nothing here shows it.
 */
package pellevan.saykit.core;

import com.google.android.ump.ConsentForm;

/**
 * A consent form that the consent-form SDK loaded, ready to be shown.
 */
public final class FormState {
    public final ConsentForm form;

    public FormState(ConsentForm form) {
        this.form = form;
    }
}
