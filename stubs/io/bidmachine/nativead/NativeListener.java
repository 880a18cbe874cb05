// Stand-in for io.bidmachine.nativead.NativeListener of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package io.bidmachine.nativead;

public interface NativeListener {
}
