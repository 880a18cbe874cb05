// Stand-in for com.smaato.sdk.rewarded.repository.RetainedAdPresenterRepository of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.smaato.sdk.rewarded.repository;

public class RetainedAdPresenterRepository {
}
