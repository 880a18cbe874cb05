// Stand-in for com.vungle.ads.internal.presenter.MRAIDPresenter of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.vungle.ads.internal.presenter;

public class MRAIDPresenter {
}
