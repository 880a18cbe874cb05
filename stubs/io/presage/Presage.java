// Stand-in for io.presage.Presage of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package io.presage;

public class Presage {
    private static final Presage INSTANCE = new Presage();

    public static Presage getInstance() {
        return INSTANCE;
    }
}
