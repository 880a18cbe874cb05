/*
 * An EventUploader built without a result callback; storage, client, context and retry delay pass
 * straight to the parent.
 */
package sg.bigo.ads.events;

import android.content.Context;

import sg.bigo.ads.api.HttpClient;

/**
 * Uploads the disk events; it has no callback, so a result only drives its own retries.
 */
public final class DelayedUploader extends EventUploader {
    public DelayedUploader(EventStorage storage, HttpClient httpClient, Context context, long retryDelay) {
        // The null argument is the callback slot left empty.
        super(storage, httpClient, null, context, retryDelay);
    }
}
