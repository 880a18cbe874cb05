/*
 * Buffers ad events in one EventBuffer and posts them as a JSON array under the key events.
 * reportEvent adds each event on TaskScheduler. It then either flushes at once (impression,
 * clicked, or a full batch) or arms a delayed send. The delayed send checks network availability
 * every sendDelay until it can flush. pendingTask is shared by scheduleSend and flushEvents so
 * that at most one delayed send is armed.
 */
package sg.bigo.ads.events;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sg.bigo.ads.api.AppConfig;
import sg.bigo.ads.api.HttpClient;
import sg.bigo.ads.config.EventConfig;
import sg.bigo.ads.log.Logger;
import sg.bigo.ads.model.Event;
import sg.bigo.ads.task.TaskScheduler;
import sg.bigo.ads.util.NetworkUtils;

public final class EventReporter {
    /**
     * Non-null only while a delayed send is armed; scheduleSend uses it to avoid stacking tasks.
     */
    TaskScheduler.Task pendingTask = null;
    final Context context;
    public final EventBuffer eventBuffer;
    private final EventConfig config;
    private final HttpClient httpClient;
    final AppConfig appConfig;

    public EventReporter(Context context, EventConfig config, HttpClient httpClient, AppConfig appConfig) {
        this.context = context;
        this.eventBuffer = new EventBuffer(config);
        this.config = config;
        this.httpClient = httpClient;
        this.appConfig = appConfig;
    }

    final void flushEvents() {
        // Cancelling first keeps an armed delayed send from firing after this flush has already
        // taken the buffer.
        TaskScheduler.cancel(this.pendingTask);
        this.pendingTask = null;
        List<Event> events = this.eventBuffer.takeAll();
        if (events.isEmpty()) {
            Logger.log("Callback", "sendGeneralStats but event list is empty!!");
            return;
        }
        JSONArray jsonArray = new JSONArray();
        for (Event event : events) {
            try {
                // Content that does not parse as a JSON object is dropped silently, and the rest
                // is still sent.
                jsonArray.put(new JSONObject(event.content));
            } catch (JSONException unused) {
            }
        }
        HashMap hashMap = new HashMap();
        hashMap.put("events", jsonArray);
        // Both outcomes are ignored, so events taken from the buffer are not put back after an
        // error.
        this.httpClient.postEvents((Map<String, Object>) hashMap, new HttpClient.Callback() {
            @Override
            public final void onError(int code, int subCode, String message) {
            }

            @Override
            public final void onResponse() {
            }
        });
    }

    public final void reportEvent(final String name, final JSONObject params) {
        TaskScheduler.post(new Runnable() {
            @Override
            public final void run() {
                Event event = new Event(name, params.toString());
                EventReporter.this.eventBuffer.add(event);
                // With no report URL the event still stays in the buffer, to be sent by a later
                // call that finds a URL.
                if (!TextUtils.isEmpty(EventReporter.this.appConfig.getReportUrl())) {
                    // Impressions and clicks are sent right away
                    if ("impression".equals(name) || "clicked".equals(name)) {
                        event.toString();
                        EventReporter.this.flushEvents();
                        return;
                    }
                    event.toString();
                    // With maxBatchSize 10, the tenth buffered event flushes everything, while
                    // fewer events only arm a delayed send.
                    if (EventReporter.this.eventBuffer.size() >= EventReporter.this.config.maxBatchSize) {
                        EventReporter.this.flushEvents();
                    } else if (!EventReporter.this.eventBuffer.isEmpty()) {
                        EventReporter.this.scheduleSend();
                    }
                }
            }
        });
    }

    final void scheduleSend() {
        if (this.pendingTask == null) {
            this.pendingTask = TaskScheduler.postDelayed((Runnable) new Runnable() {
                @Override
                public final void run() {
                    if (NetworkUtils.isNetworkAvailable(EventReporter.this.context)) {
                        EventReporter.this.flushEvents();
                        return;
                    }
                    // Clearing the field first is required, since scheduleSend would otherwise see
                    // this task and return. While offline, this re-arms every sendDelay.
                    EventReporter.this.pendingTask = null;
                    EventReporter.this.scheduleSend();
                }
            }, this.config.sendDelay);
        }
    }
}
