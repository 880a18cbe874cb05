// Stand-in for com.ironsource.mediationsdk.impressionData.ImpressionDataListener of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.ironsource.mediationsdk.impressionData;

/**
 * No callback methods here, unlike the SDK's listener interface.
 */
public interface ImpressionDataListener {
}
