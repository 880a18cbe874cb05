/*
 * Receives offline promo ad events from a flow and routes each one to the matching
 * BannerNoFillRepository handler. Clicks are handled here instead, by updating the repository's
 * click counter and click flow directly.
 */
package pellevan.saykit.core;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableSharedFlow;

import pellevan.saypromo.SayPromoOfflineAd;

public final class OfflineAdEventCollector implements FlowCollector {

    public final BannerNoFillRepository repository;

    public OfflineAdEventCollector(BannerNoFillRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        SayPromoOfflineAd.Event event = (SayPromoOfflineAd.Event) value;
        if (event instanceof SayPromoOfflineAd.Event.Displayed) {
            return this.repository.onDisplayed(continuation);
        }
        if (event instanceof SayPromoOfflineAd.Event.Click) {
            BannerNoFillRepository repo = this.repository;
            // Counted before the null check, so clicks are tallied even when no click flow is set.
            repo.clickCount++;
            MutableSharedFlow mutableSharedFlow = repo.clickFlow;
            if (mutableSharedFlow != null) {
                // The click event carries the ad id and the current duration in whole
                // milliseconds, read at emit time.
                return mutableSharedFlow.emit(new ClickEvent(repo.getAdId(), DurationJvm.getInWholeMilliseconds(repo.dependencies.getCurrentDuration().getValue_UwyO8pc())), continuation);
            }
            return Unit.INSTANCE;
        }
        if (event instanceof SayPromoOfflineAd.Event.Action) {
            return this.repository.onAction(continuation);
        }
        if (event instanceof SayPromoOfflineAd.Event.Hidden) {
            return this.repository.onHidden(continuation);
        }
        if (event instanceof SayPromoOfflineAd.Event.Error) {
            return this.repository.onError(((SayPromoOfflineAd.Event.Error) event).getThrowable(), continuation);
        }
        if (event instanceof SayPromoOfflineAd.Event.Destroyed) {
            return this.repository.onDestroyed(continuation);
        }
        throw new NoWhenBranchMatchedException();
    }
}
