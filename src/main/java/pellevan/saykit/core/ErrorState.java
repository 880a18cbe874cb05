/*
 * Page state that carries an error message; other code detects it with instanceof checks.
 */
package pellevan.saykit.core;

public final class ErrorState implements PageState {
    public final String message;

    public ErrorState(String str) {
        this.message = str;
    }
}
