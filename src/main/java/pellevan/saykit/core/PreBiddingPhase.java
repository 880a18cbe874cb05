/*
 * Singleton AdUnitType for the pre-bid phase, keyed "pre_bid" and without a limit. All instances
 * compare equal.
 */
package pellevan.saykit.core;

public final class PreBiddingPhase
  extends AdUnitType {
  public static final PreBiddingPhase PreBiddingPhase = new PreBiddingPhase();

  @Override
  public String getKey() {
    return "pre_bid";
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PreBiddingPhase)) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return "PreBidding";
  }

  @Override
  public Integer getLimit() {
    // Has no limit.
    return null;
  }

  @Override
  public int hashCode() {
    // A fixed hash keeps every equal instance hashing alike, matching equals.
    return 492752381;
  }
}
