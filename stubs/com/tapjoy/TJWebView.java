// Stand-in for com.tapjoy.TJWebView of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.tapjoy;

public class TJWebView {
}
