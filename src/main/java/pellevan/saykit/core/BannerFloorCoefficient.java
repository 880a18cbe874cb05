/*
 * Value type for one float coefficient with equality, hashing and text based on that value.
 */
package pellevan.saykit.core;

public final class BannerFloorCoefficient implements BannerCoefficient {
  public final float value;

  public BannerFloorCoefficient(float value) {
    this.value = value;
  }

  public boolean equals(Object obj) {
    // Float.compare makes NaN equal to NaN and 0.0f unequal to -0.0f, unlike ==; Float.hashCode
    // agrees with both cases.
    return this == obj || (obj instanceof BannerFloorCoefficient && Float.compare(this.value, ((BannerFloorCoefficient) obj).value) == 0);
  }

  public int hashCode() {
    return Float.hashCode(this.value);
  }

  public String toString() {
    return "BannerFloorCoefficient(value=" + this.value + ")";
  }
}
