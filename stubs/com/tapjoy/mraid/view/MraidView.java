// Stand-in for com.tapjoy.mraid.view.MraidView of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.tapjoy.mraid.view;

public class MraidView {
}
