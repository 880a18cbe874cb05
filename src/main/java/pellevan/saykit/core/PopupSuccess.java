/*
 * Immutable result stating whether a popup was shown; equality, hashing and text form depend only
 * on popupShown, so two instances with the same flag are interchangeable.
 */
package pellevan.saykit.core;

public final class PopupSuccess implements PopupResult {
    public final boolean popupShown;

    public PopupSuccess(boolean popupShown) {
        this.popupShown = popupShown;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PopupSuccess)) {
            return false;
        }
        return this.popupShown == ((PopupSuccess) obj).popupShown;
    }

    public int hashCode() {
        return Boolean.hashCode(this.popupShown);
    }

    public String toString() {
        return "Success(popupShown=" + this.popupShown + ")";
    }
}
