// Stand-in for com.ogury.sdk.Ogury of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.ogury.sdk;

public class Ogury {
}
