package pellevan.saykit.core;

public final class AvailableState
  extends ElapsedTime {
  /**
   * All instances compare equal and share one constant hash; getMillis always returns 1.
   */
  public static final AvailableState INSTANCE = new AvailableState();

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AvailableState)) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return "Available";
  }

  @Override
  public long getMillis() {
    return 1L;
  }

  @Override
  public int hashCode() {
    return -494526597;
  }

}
