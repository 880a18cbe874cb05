/*
 * Decides, for one ad opportunity, whether to return an InterstitialShow or to skip. An
 * InterstitialShow carries the IIR candidates from the clock source and the primary source's ads
 * for the queue; a skip carries an AdFillResult or a SkipAllCause. decide reads the ads settings
 * from RemoteConfigManager, both candidate lists, the time elapsed since showDuration, and the
 * monetization flag from the shared AdsState under its lock. It then tests rules in a fixed order,
 * and the first rule that matches returns. Candidates are compared by summed CPM, each candidate
 * scaled by its multiplier, or by 1 when there is none.
 */
package pellevan.saykit.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import pellevan.shared.common.TimeDiffer;

public final class InterstitialDecider implements InterstitialSource, InterstitialServices {
    /**
     * Compared with interstitial_reward_times in the last rule; decide reads it but never changes
     * it.
     */
    public int rewardedShownCount;
    public final InterstitialServices delegate;

    public InterstitialDecider(AdServicesProvider scope) {
        this.delegate = scope;
    }

    @Override
    public final AdCandidateSource getClockSource() {
        return this.delegate.getClockSource();
    }

    @Override
    public final AdCandidateSource getPrimarySource() {
        return this.delegate.getPrimarySource();
    }

    /**
     * forRewarded is negated before both sources are queried, so each source receives true for a
     * non-rewarded request. showDuration is the point that elapsed time is measured from for the
     * IIR timeout; when it is null, the timeout cannot apply.
     */
    public final Decision decide(boolean forRewarded, Duration showDuration) {
        ((AdSettingsHolder) this.delegate.getScheduler()).getClass();
        RemoteConfig adSettings = RemoteConfigManager.config.getAds_settings();
        AdCandidateSource primarySource = this.delegate.getPrimarySource();
        boolean withinTimeout = true;
        boolean notRewarded = !forRewarded;
        Iterable adsRewarded = ((AdCandidateSourceImpl) primarySource).getCandidates(notRewarded);
        List adsIIR = ((AdCandidateSourceImpl) this.delegate.getClockSource()).getCandidates(notRewarded);
        Duration.Companion companion = Duration.Companion;
        ((AdSettingsHolder) this.delegate.getScheduler()).getClass();
        // The remote timeout is capped at 10 seconds: a value of 30 becomes 10 s. A value of 0
        // switches the timeout rule off through the check below.
        long iirTimeoutDuration = DurationKt.toDuration(Math.min(RemoteConfigManager.config.getAds_settings().getIir_second_timeout(), 10),
                DurationUnit.SECONDS);
        // withinTimeout stays true only under all of these conditions: IIR has no candidates, the
        // timeout is non-zero, the primary source has candidates, showDuration is given, and less
        // time than the timeout has passed. Example: with a 10 s timeout, 4 s elapsed leaves it
        // true and 12 s sets it false.
        if (adsIIR == null && DurationJvm.compare(iirTimeoutDuration, DurationKt.toDuration(0, DurationUnit.SECONDS)) != 0 && adsRewarded != null
                && showDuration != null) {
            long shownAt = DurationJvm.unbox(showDuration);
            if (DurationJvm.compare(this.delegate.getTimeDiffer().getDiff_wmV0flA(shownAt), iirTimeoutDuration) >= 0) {
                withinTimeout = false;
            }
        } else {
            withinTimeout = false;
        }
        boolean rewardedEnabled = ConfigFlag.isEnabled(adSettings.getInterstitial_reward_enabled());
        int rewardedEvery = adSettings.getInterstitial_reward_times();
        boolean emptyFillEnabled = ConfigFlag.isEnabled(adSettings.getIir_empty_fill());
        AdsStateStore adsState = (AdsStateStore) this.delegate.getAdsState();
        boolean monetizationActive;
        // The active flag is shared state guarded by adsState.lock, and reading it under that lock
        // keeps it consistent with writers that hold the same lock.
        synchronized (adsState.lock) {
            monetizationActive = adsState.active;
        }
        int alreadyShownRewarded = this.rewardedShownCount;
        // The rules below run in this order and the first match returns, so reordering them
        // changes outcomes. The feature switch overrides every other rule.
        if (!rewardedEnabled) {
            AdFillResult fillResult = AdFillResult.FeatureDisabled;
            return new SkipInterstitialReason(fillResult);
        }
        if (adsIIR == null) {
            // With no IIR candidates, a timeout that is still running skips the whole opportunity,
            // while an expired or inapplicable timeout skips only the interstitial, as NoFill.
            if (withinTimeout) {
                SkipAllCause skipAllKind = SkipAllCause.InterstitialTimeout;
                return new SkipAllReason(skipAllKind);
            }
            AdFillResult fillResult = AdFillResult.NoFill;
            return new SkipInterstitialReason(fillResult);
        }
        // With interstitial_reward_times at 0 and monetization active, IIR is shown whenever it
        // has candidates, even if the primary source has none. Here the CPM comparison only picks
        // the reported result: LiveReplace when the IIR sum is at least the primary sum,
        // LiveAdjustedCpm otherwise.
        if (rewardedEvery == 0 && monetizationActive) {
            double iirCpm = 0.0;
            for (Object element : adsIIR == null ? CollectionsKt.emptyList() : adsIIR) {
                AdCandidate candidate = (AdCandidate) element;
                double cpm = CpmCalculator.calculate(candidate.ad.payload);
                Float multiplier = candidate.cpmMultiplier;
                iirCpm += cpm * (multiplier != null ? multiplier.floatValue() : 1.0F);
            }
            double rewardedCpm = 0.0;
            for (Object element : adsRewarded == null ? CollectionsKt.emptyList() : adsRewarded) {
                AdCandidate candidate = (AdCandidate) element;
                double cpm = CpmCalculator.calculate(candidate.ad.payload);
                Float multiplier = candidate.cpmMultiplier;
                rewardedCpm += cpm * (multiplier != null ? multiplier.floatValue() : 1.0F);
            }
            AdFillResult fillResult = iirCpm >= rewardedCpm ? AdFillResult.LiveReplace : AdFillResult.LiveAdjustedCpm;
            if (adsRewarded == null) {
                adsRewarded = CollectionsKt.emptyList();
            }
            // collectionSizeOrDefault uses the collection's size, or 10 for a plain Iterable, only
            // as the initial capacity.
            int collectionSizeOrDefault = CollectionsKt.collectionSizeOrDefault(adsRewarded, 10);
            ArrayList adsForQueue = new ArrayList<>(collectionSizeOrDefault);
            // Only each primary candidate's ad goes into the queue; the multipliers are not
            // carried over.
            for (AdCandidate candidate : (Iterable<AdCandidate>) adsRewarded) {
                adsForQueue.add(candidate.ad);
            }
            return new InterstitialShow(adsIIR, adsForQueue, fillResult);
        }
        if (adsRewarded == null) {
            // With no primary candidates, an enabled empty-fill setting skips everything.
            // Otherwise IIR is shown with an empty queue and reported as NoFill.
            if (emptyFillEnabled) {
                SkipAllCause skipAllKind = SkipAllCause.RewardedEmptyFill;
                return new SkipAllReason(skipAllKind);
            }
            List adsForQueue = CollectionsKt.emptyList();
            AdFillResult fillResult = AdFillResult.NoFill;
            return new InterstitialShow(adsIIR, adsForQueue, fillResult);
        }
        double iirCpm = 0.0;
        // Weighted sum example: an IIR candidate with CPM 2.0 and multiplier 1.5 contributes 3.0.
        for (Object element : adsIIR == null ? CollectionsKt.emptyList() : adsIIR) {
            AdCandidate candidate = (AdCandidate) element;
            double cpm = CpmCalculator.calculate(candidate.ad.payload);
            Float multiplier = candidate.cpmMultiplier;
            iirCpm += cpm * (multiplier != null ? multiplier.floatValue() : 1.0F);
        }
        double rewardedCpm = 0.0;
        // Example: primary candidates with CPM 2.5 and 0.4 and no multipliers sum to 2.9.
        for (Object element : adsRewarded == null ? CollectionsKt.emptyList() : adsRewarded) {
            AdCandidate candidate = (AdCandidate) element;
            double cpm = CpmCalculator.calculate(candidate.ad.payload);
            Float multiplier = candidate.cpmMultiplier;
            rewardedCpm += cpm * (multiplier != null ? multiplier.floatValue() : 1.0F);
        }
        // IIR must beat the primary sum strictly: 3.0 against 2.9 continues to the limit check,
        // while equal sums skip with HigherCpm.
        if (iirCpm <= rewardedCpm) {
            AdFillResult fillResult = AdFillResult.HigherCpm;
            return new SkipInterstitialReason(fillResult);
        }
        // IIR is shown only while fewer than interstitial_reward_times have been counted; a zero
        // or negative setting fails this test.
        if (rewardedEvery > 0 && alreadyShownRewarded < rewardedEvery) {
            // Unweighted CPM comparison decides how the replacement is reported.
            Iterator iterator = adsIIR.iterator();
            // This sums unweighted CPMs, so the report shows whether IIR would also win without
            // multipliers.
            double iirRawCpm = 0.0;
            while (iterator.hasNext()) {
                iirRawCpm += CpmCalculator.calculate(((AdCandidate) iterator.next()).ad.payload);
            }
            double rewardedRawCpm = 0.0;
            for (Object element : adsRewarded == null ? CollectionsKt.emptyList() : adsRewarded) {
                AdCandidate candidate = (AdCandidate) element;
                rewardedRawCpm += CpmCalculator.calculate(candidate.ad.payload);
            }
            // Continuing the example, the raw sums are 2.0 against 2.9, so the result is
            // AdjustedCpm, because the multiplier is what let IIR win. A raw IIR sum above the
            // primary sum gives HigherCpm.
            AdFillResult fillResult = iirRawCpm > rewardedRawCpm ? AdFillResult.HigherCpm : AdFillResult.AdjustedCpm;
            if (adsRewarded == null) {
                adsRewarded = CollectionsKt.emptyList();
            }
            int collectionSizeOrDefault = CollectionsKt.collectionSizeOrDefault(adsRewarded, 10);
            ArrayList adsForQueue = new ArrayList<>(collectionSizeOrDefault);
            for (AdCandidate candidate : (Iterable<AdCandidate>) adsRewarded) {
                adsForQueue.add(candidate.ad);
            }
            return new InterstitialShow(adsIIR, adsForQueue, fillResult);
        }
        // Reached when the count has reached the limit, when interstitial_reward_times is
        // negative, or when it is 0 with monetization inactive.
        AdFillResult fillResult = AdFillResult.TimesLimitReached;
        return new SkipInterstitialReason(fillResult);
    }

    @Override
    public final SessionTracker getScheduler() {
        return this.delegate.getScheduler();
    }

    @Override
    public final TimeDiffer getTimeDiffer() {
        return this.delegate.getTimeDiffer();
    }

    @Override
    public final AdsState getAdsState() {
        return this.delegate.getAdsState();
    }
}
