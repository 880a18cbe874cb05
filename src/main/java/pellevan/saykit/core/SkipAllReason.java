/*
 * Skip reason carrying a SkipAllCause, with equality based on that cause.
 */
package pellevan.saykit.core;

public final class SkipAllReason implements SkipReason {
  public final SkipAllCause reason;

  public SkipAllReason(SkipAllCause reason) {
    this.reason = reason;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof SkipAllReason)) {
      return false;
    }
    // The causes are compared with ==, so reasons match only when they hold the same instance.
    return ((SkipAllReason) other).reason == this.reason;
  }

  public int hashCode() {
    // A null reason makes hashCode throw NullPointerException, although equals still works.
    return this.reason.hashCode();
  }

  public String toString() {
    return "SkipAll(reason=" + this.reason + ")";
  }
}
