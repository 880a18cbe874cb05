package pellevan.saykit.core;

public abstract class HashUtil2 {
    /**
     * Adds Boolean.hashCode(z) to i, then multiplies by i2; (true, 5, 31) gives (1231 + 5) * 31 =
     * 38316.
     */
    public static int combineHash(boolean z, int i, int i2) {
        return (Boolean.hashCode(z) + i) * i2;
    }
}
