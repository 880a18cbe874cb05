// Stand-in for io.bidmachine.AdsType of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package io.bidmachine;

public class AdsType {
    private String name;

    public String getName() {
        return name;
    }
}
