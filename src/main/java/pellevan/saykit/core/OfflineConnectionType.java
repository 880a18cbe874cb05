/*
 * ConnectionType for the offline state, with type code 4 and name "Offline".
 */
package pellevan.saykit.core;

public final class OfflineConnectionType implements ConnectionType {

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Equality depends only on the class, so any two instances are equal, which fits the fixed
        // hashCode of 4.
        return !(o instanceof OfflineConnectionType) ? false : true;
    }

    @Override
    public final String getName() {
        return "Offline";
    }

    @Override
    public final int getType() {
        return 4;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(4);
    }

    @Override
    public final String toString() {
        return "Offline(type=4)";
    }
}
