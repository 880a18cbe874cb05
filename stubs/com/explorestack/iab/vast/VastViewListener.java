// Stand-in for com.explorestack.iab.vast.VastViewListener of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.explorestack.iab.vast;

public interface VastViewListener {
}
