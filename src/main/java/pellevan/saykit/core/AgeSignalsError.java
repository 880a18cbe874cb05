/*
 * Immutable once built; toString leaves out the throwable, so a logged error shows its name, code
 * and transient flag but no stack trace.
 */
package pellevan.saykit.core;

/**
 * A failed age check: the library's error name and code, whether trying again may help, and the
 * throwable it came from.
 */
public final class AgeSignalsError {
    public final String name;
    public final int code;
    public final boolean isTransient;
    public final Throwable error;

    /**
     * All four values are stored as given; no argument is checked.
     */
    public AgeSignalsError(String name, int code, boolean isTransient, Throwable error) {
        this.name = name;
        this.code = code;
        this.isTransient = isTransient;
        this.error = error;
    }

    @Override
    public String toString() {
        return "AgeSignalsError(name=" + name + ", code=" + code + ", isTransient=" + isTransient + ")";
    }
}
