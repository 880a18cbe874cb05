/*
 * Immutable value holding one CPU usage percentage, compared by value.
 */
package pellevan.saykit.core;

public final class CpuSample {

    public final double usagePercent;

    public CpuSample(double d) {
        this.usagePercent = d;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CpuSample)) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with Double.hashCode.
        return Double.compare(this.usagePercent, ((CpuSample) obj).usagePercent) == 0;
    }

    public final int hashCode() {
        return Double.hashCode(this.usagePercent);
    }

    public final String toString() {
        return "CpuSample(usagePercent=" + this.usagePercent + ')';
    }
}
