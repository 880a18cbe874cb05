// Stand-in for com.qq.e.comm.constants.LoadAdParams of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.qq.e.comm.constants;

public class LoadAdParams {
}
