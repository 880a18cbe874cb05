/*
 * Collects ad events on TaskScheduler and routes them to one of two stores: impression and clicked
 * events go to diskStorage, all other events go to memoryStorage. Each store has its own uploader.
 * The callback is given only to immediateUploader, so the outcome of a memory upload decides what
 * happens next on the diskStorage side. A saved session tally of event counts is reported at most
 * once per five-minute window, and the window start is kept in Preferences.
 */
package sg.bigo.ads.events;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import sg.bigo.ads.api.AppConfig;
import sg.bigo.ads.api.HttpClient;
import sg.bigo.ads.config.EventConfig;
import sg.bigo.ads.model.Event;
import sg.bigo.ads.prefs.Preferences;
import sg.bigo.ads.report.SessionReporter;
import sg.bigo.ads.task.TaskScheduler;

public final class EventManager {
    public final EventStorage diskStorage;
    /**
     * Stays null until the startup task has run Session.load(). Every use checks for null, so
     * events tracked before then are not counted.
     */
    Session session;
    long sessionStart = 0;
    public final EventStorage memoryStorage;
    final EventConfig config;
    final AppConfig appConfig;
    private final Context context;
    final EventUploader delayedUploader;
    final EventUploader immediateUploader;
    /**
     * A successful memory upload cleans diskStorage and sends its events at once. A failed one
     * arms a delayed retry for the disk-side events instead.
     */
    private final EventUploader.UploadCallback callback = new EventUploader.UploadCallback() {
        @Override
        public final void onSuccess() {
            EventManager.this.diskStorage.cleanUp();
            EventManager.this.delayedUploader.sendEventsNow();
        }

        @Override
        public final void onFailure() {
            EventManager.this.delayedUploader.scheduleRetry();
        }
    };

    public EventManager(Context context, EventConfig config, HttpClient delayedClient, HttpClient immediateClient, AppConfig appConfig) {
        this.context = context;
        this.memoryStorage = new MemoryEventStorage(config);
        this.diskStorage = new DiskEventStorage(config);
        this.config = config;
        this.appConfig = appConfig;
        this.immediateUploader = new ImmediateUploader(this.memoryStorage, immediateClient, this.callback, context, config.sendDelay);
        this.delayedUploader = new DelayedUploader(this.diskStorage, delayedClient, context, config.sendDelay);
        TaskScheduler.post(new Runnable() {
            @Override
            public final void run() {
                EventManager.this.sessionStart = Preferences.getLastSessionReportTime();
                // A stored time of 0 means no report was ever saved. The window then starts now
                // rather than at the epoch, which would make the first check report at once.
                if (EventManager.this.sessionStart == 0) {
                    EventManager.this.sessionStart = System.currentTimeMillis();
                }
                EventManager.this.session = Session.load();
                if (EventManager.this.session != null && !EventManager.this.session.isEmpty()) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Session stats are reported at most once every five minutes
                    if (currentTimeMillis - EventManager.this.sessionStart >= 300000) {
                        // With the window starting at 1,000,000 ms, a check at 1,299,999 ms does
                        // nothing. A check at 1,300,000 ms reports the counts, moves the start to
                        // 1,300,000 and resets the session.
                        SessionReporter.report(EventManager.this.sessionStart, EventManager.this.session.totalCount, EventManager.this.session.impressionCount, EventManager.this.session.clickCount, EventManager.this.session.otherCount);
                        EventManager.this.sessionStart = currentTimeMillis;
                        Preferences.setLastSessionReportTime(currentTimeMillis);
                        EventManager.this.session.reset();
                    }
                }
            }
        });
    }

    public final void trackEvent(final String name, final JSONObject params) {
        TaskScheduler.post(new Runnable() {
            @Override
            public final void run() {
                // params must not be null: its toString() runs inside the posted task, so a null
                // would throw there and not at the caller.
                Event event = new Event(name, params.toString());
                EventStorage eventStorage = "impression".equals(name) || "clicked".equals(name) ? EventManager.this.diskStorage : EventManager.this.memoryStorage;
                eventStorage.add(event);
                // The overdue report runs before this event is recorded, so the current event is
                // counted in the new window.
                if (EventManager.this.session != null && !EventManager.this.session.isEmpty()) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Session stats are reported at most once every five minutes
                    if (currentTimeMillis - EventManager.this.sessionStart >= 300000) {
                        SessionReporter.report(EventManager.this.sessionStart, EventManager.this.session.totalCount, EventManager.this.session.impressionCount, EventManager.this.session.clickCount, EventManager.this.session.otherCount);
                        EventManager.this.sessionStart = currentTimeMillis;
                        Preferences.setLastSessionReportTime(currentTimeMillis);
                        EventManager.this.session.reset();
                    }
                }
                if (EventManager.this.session != null) {
                    EventManager.this.session.record(name);
                }
                if (!TextUtils.isEmpty(EventManager.this.appConfig.getReportUrl())) {
                    // Every tracked event triggers a send of what diskStorage holds, so
                    // impressions and clicks do not wait for a batch.
                    EventManager.this.delayedUploader.sendEventsNow();
                    event.toString();
                    // Memory events are batched. With maxBatchSize 20, the twentieth buffered
                    // event sends them all, while 1 to 19 only arm a retry, which is a no-op if
                    // one is already armed.
                    if (EventManager.this.memoryStorage.size() >= EventManager.this.config.maxBatchSize) {
                        EventManager.this.immediateUploader.sendEventsNow();
                    } else if (!EventManager.this.memoryStorage.isEmpty()) {
                        EventManager.this.immediateUploader.scheduleRetry();
                    } else {
                        return;
                    }
                    event.toString();
                }
            }
        });
    }
}
