// Stand-in for io.bidmachine.AdView of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package io.bidmachine;

public class AdView {
}
