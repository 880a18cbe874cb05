/*
 * Sends the events a storage holds as one JSON array and records the outcome back in that storage.
 * sendEventsNow loads the events and posts them. On a response, that same list is marked reported,
 * storage is cleaned, and another send is armed if anything remains. On an error, the list is
 * marked unreported and a retry is armed. scheduleRetry keeps at most one delayed task in
 * pendingTask and re-arms itself every retryDelay while offline. The optional callback hears each
 * outcome after storage is updated.
 */
package sg.bigo.ads.events;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sg.bigo.ads.api.HttpClient;
import sg.bigo.ads.log.Logger;
import sg.bigo.ads.model.Event;
import sg.bigo.ads.task.TaskScheduler;
import sg.bigo.ads.util.NetworkUtils;

public class EventUploader {
    /**
     * May be null; both outcome handlers check before calling it.
     */
    protected final UploadCallback callback;
    protected final Context context;
    protected final long retryDelay;
    protected final EventStorage storage;
    protected final HttpClient httpClient;
    protected TaskScheduler.Task pendingTask = null;

    public interface UploadCallback {
        void onFailure();

        void onSuccess();
    }

    /**
     * Runs after a successful send, so events stored while the request was in flight still get a
     * later send.
     */
    protected void checkRetry() {
        if (!this.storage.isEmpty()) {
            scheduleRetry();
        }
    }

    protected final void cancelPending() {
        TaskScheduler.cancel(this.pendingTask);
        this.pendingTask = null;
    }

    /**
     * A no-op while a task is armed, so repeated failures do not multiply timers.
     */
    protected final void scheduleRetry() {
        if (this.pendingTask == null) {
            this.pendingTask = TaskScheduler.postDelayed((Runnable) new Runnable() {
                @Override
                public final void run() {
                    if (NetworkUtils.isNetworkAvailable(EventUploader.this.context)) {
                        EventUploader.this.sendEventsNow();
                        return;
                    }
                    // Clears pendingTask so the next scheduleRetry can arm a new task instead of
                    // returning early.
                    EventUploader.this.cancelPending();
                    EventUploader.this.scheduleRetry();
                }
            }, this.retryDelay);
        }
    }

    protected final void sendEventsNow() {
        if (this.storage == null) {
            Logger.log("Callback", "sendEventsRightNow but EventStorage null!!");
            return;
        }
        final List<Event> events = this.storage.loadEvents();
        // With nothing loaded, no request is made and any armed retry is left in place.
        if (!events.isEmpty()) {
            // Cancels an armed retry so it cannot send the same events again while this request is
            // in flight.
            cancelPending();
            JSONArray jsonArray = new JSONArray();
            for (Event event : events) {
                try {
                    // Events whose content is not a JSON object are left out of the payload but
                    // are still marked along with the batch.
                    jsonArray.put(new JSONObject(event.content));
                } catch (JSONException unused) {
                }
            }
            HashMap hashMap = new HashMap();
            hashMap.put("events", jsonArray);
            this.httpClient.postEvents((Map<String, Object>) hashMap, new HttpClient.Callback() {
                @Override
                public final void onResponse() {
                    // The storage updates are posted back to TaskScheduler rather than run inside
                    // the HTTP callback.
                    TaskScheduler.post(new Runnable() {
                        @Override
                        public final void run() {
                            // Marks the exact list that was sent, not whatever storage holds by
                            // now.
                            EventUploader.this.storage.markReported(events, true);
                            EventUploader.this.storage.cleanUp();
                            EventUploader.this.checkRetry();
                            UploadCallback uploadCallback = EventUploader.this.callback;
                            if (uploadCallback != null) {
                                uploadCallback.onSuccess();
                            }
                        }
                    });
                }

                @Override
                public final void onError(int code, int subCode, String message) {
                    TaskScheduler.post(new Runnable() {
                        @Override
                        public final void run() {
                            // Marking the list unreported leaves it in storage for the retry armed
                            // on the next line.
                            EventUploader.this.storage.markReported(events, false);
                            EventUploader.this.scheduleRetry();
                            UploadCallback uploadCallback = EventUploader.this.callback;
                            if (uploadCallback != null) {
                                uploadCallback.onFailure();
                            }
                        }
                    });
                }
            });
        }
    }

    public EventUploader(EventStorage storage, HttpClient httpClient, UploadCallback callback, Context context, long retryDelay) {
        this.callback = callback;
        this.context = context;
        this.retryDelay = retryDelay;
        this.storage = storage;
        this.httpClient = httpClient;
    }
}
