// Stand-in for com.qq.e.comm.pi.ACTD of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.qq.e.comm.pi;

public class ACTD {
}
