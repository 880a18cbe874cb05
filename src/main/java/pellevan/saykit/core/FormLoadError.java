/*
 * Wraps the UMP FormError in a final field, unchanged; its code and message stay on that object.
 */
package pellevan.saykit.core;

import com.google.android.ump.FormError;

/**
 * Why the consent-form SDK could not load its form.
 */
public final class FormLoadError {
    public final FormError error;

    public FormLoadError(FormError error) {
        this.error = error;
    }
}
