/*
 * Singleton ad unit type keyed "lite" with no limit; every LiteTier instance is equal and shares
 * one fixed hash code.
 */
package pellevan.saykit.core;

public final class LiteTier extends AdUnitType {
    public static final LiteTier INSTANCE = new LiteTier();
    @Override
    public Integer getLimit() {
        return null;
    }
    @Override
    public String getKey() {
        return "lite";
    }
    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof LiteTier);
    }
    @Override
    public int hashCode() {
        return 1896850195;
    }
    @Override
    public String toString() {
        return "Lite";
    }
}
