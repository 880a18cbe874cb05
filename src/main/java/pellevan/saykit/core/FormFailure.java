/*
 * Wraps the load error in a final field set at construction; null is not rejected.
 */
package pellevan.saykit.core;

/**
 * A consent form load that failed, with its error; the counterpart of FormSuccess.
 */
public final class FormFailure implements FormResult {
    public final FormLoadError error;

    public FormFailure(FormLoadError error) {
        this.error = error;
    }
}
