/*
 * Holds a response status as three integer fields (reloadConfig, retry and success) and an error
 * message, all changeable through setters.
 */
package pellevan.saykit.core;

public final class ResponseStatus {
    /**
     * All three ints start at 0 until their setters are called.
     */
    private int reloadConfig;
    private int retry;
    private int success;
    /**
     * Starts as an empty string, so getError returns a non-null value unless setError is given
     * null.
     */
    private String error = "";

    public final String getError() {
        return this.error;
    }

    public final int getReloadConfig() {
        return this.reloadConfig;
    }

    public final int getRetry() {
        return this.retry;
    }

    public final int getSuccess() {
        return this.success;
    }

    public final void setError(String str) {
        this.error = str;
    }

    public final void setReloadConfig(int i) {
        this.reloadConfig = i;
    }

    public final void setRetry(int i) {
        this.retry = i;
    }

    public final void setSuccess(int i) {
        this.success = i;
    }
}
