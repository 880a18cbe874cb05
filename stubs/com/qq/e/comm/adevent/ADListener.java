// Stand-in for com.qq.e.comm.adevent.ADListener of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.qq.e.comm.adevent;

/**
 * No event callback here, unlike the SDK's listener interface.
 */
public interface ADListener {
}
