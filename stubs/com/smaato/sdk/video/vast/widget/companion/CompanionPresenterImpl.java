// Stand-in for com.smaato.sdk.video.vast.widget.companion.CompanionPresenterImpl of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.smaato.sdk.video.vast.widget.companion;

public class CompanionPresenterImpl {
}
