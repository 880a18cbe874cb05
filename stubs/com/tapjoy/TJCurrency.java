// Stand-in for com.tapjoy.TJCurrency of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.tapjoy;

public class TJCurrency {
}
