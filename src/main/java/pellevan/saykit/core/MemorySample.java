/*
 * Value holder for one memory reading in megabytes.
 */
package pellevan.saykit.core;

public final class MemorySample {
    public final double usedMb;

    public MemorySample(double usedMb) {
        this.usedMb = usedMb;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MemorySample)) {
            return false;
        }
        MemorySample memorySample = (MemorySample) obj;
        return Double.compare(this.usedMb, memorySample.usedMb) == 0;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.usedMb);
    }

    @Override
    public final String toString() {
        return "MemorySample(usedMb=" + this.usedMb + ")";
    }
}
