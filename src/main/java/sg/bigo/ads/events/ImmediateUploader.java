/*
 * Adds no behaviour of its own: the constructor hands storage, client, callback, context and retry
 * delay unchanged to EventUploader.
 */
package sg.bigo.ads.events;

import android.content.Context;

import sg.bigo.ads.api.HttpClient;

/**
 * Uploads the memory batch and tells its callback how the send went.
 */
public final class ImmediateUploader extends EventUploader {
    public ImmediateUploader(EventStorage storage, HttpClient httpClient, UploadCallback callback, Context context, long retryDelay) {
        super(storage, httpClient, callback, context, retryDelay);
    }
}
