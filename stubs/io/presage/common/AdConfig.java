// Stand-in for io.presage.common.AdConfig of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package io.presage.common;

public class AdConfig {
}
