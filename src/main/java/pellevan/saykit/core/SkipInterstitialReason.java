/*
 * Skip reason for interstitials carrying an AdFillResult, with equality based on that result.
 */
package pellevan.saykit.core;

public final class SkipInterstitialReason implements SkipReason {
  public final AdFillResult reason;

  public SkipInterstitialReason(AdFillResult reason) {
    this.reason = reason;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof SkipInterstitialReason)) {
      return false;
    }
    // The results are compared with ==, so two reasons match only when they hold the same
    // instance.
    return ((SkipInterstitialReason) other).reason == this.reason;
  }

  public int hashCode() {
    // A null reason makes hashCode throw NullPointerException.
    return this.reason.hashCode();
  }

  public String toString() {
    return "SkipInterstitial(reason=" + this.reason + ")";
  }
}
