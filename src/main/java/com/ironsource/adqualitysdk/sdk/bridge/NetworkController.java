/*
 * Sends JSON payloads as HTTP POST requests on a background executor and retries them through the
 * shared network receiver. dispatch wraps the POST in a ResultProvider that runs only when
 * invoked, and submitJob runs that provider on AsyncExecutor. It then asks the RequestInfo for a
 * next attempt based on the result and hands any retry entry to Timer, together with the receiver
 * and a delay. The started flag is shared by stop() and submitJob: once stop() unregisters the
 * receiver and sets it, later submissions only log a warning.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Submits requests on a background executor; requests are rejected once stop() was called.
 */
public final class NetworkController {

    /**
     * Key schedule used by decode; each call works on a clone, so updateKeys changes only that
     * copy.
     */
    private static int[] cipherKeys = {};

    /**
     * Built from the application context and registered by its own constructor; also passed to
     * Timer for every scheduled retry.
     */
    final NetworkReceiver receiver;
    /**
     * False until stop(); submitJob reads it before each submission.
     */
    private boolean started;

    public NetworkController(Context context) {
        started = false;
        receiver = new NetworkReceiver(context.getApplicationContext());
    }

    public NetworkReceiver getReceiver() {
        return receiver;
    }

    /**
     * Jobs already handed to the executor keep running; only submitJob calls made after this are
     * refused.
     */
    public void stop() {
        receiver.unregister();
        started = true;
    }

    /**
     * Defers the HTTP call so it runs on the executor thread rather than on the caller's thread.
     */
    interface ResultProvider {
        HttpResult getResult();
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either one logs an error and sends
     * nothing; data is serialized only when the job runs, so it includes changes made before then.
     */
    public void dispatch(String endpoint, final JSONObject data, final RequestInfo request) {
        if (TextUtils.isEmpty(endpoint)) {
            Logger.error(decode(new int[]{}, 14).intern(), decode(new int[]{}, 77).intern());
            return;
        }

        submitJob(request, new ResultProvider() {
            @Override
            public HttpResult getResult() {
                return HttpRequest.Post(endpoint)
                        .copiedHeaders(ADQSystemProperties.COMMON_HEADERS)
                        .useCaches(ADQSystemProperties.USE_CACHES)
                        .setBodyEncoding()
                        .connectTimeout(ADQSystemProperties.getConnectTimeout(0))
                        .bodyPlainText(data.toString())
                        .run(ADQSystemProperties.REQUEST_TIMEOUT_DELAY);
            }
        });
    }

    /**
     * Package-visible so other classes in the package can submit their own providers under the
     * same started gate and retry logic.
     */
    final void submitJob(final RequestInfo request, final ResultProvider resultProvider) {
        if (!started) {
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.debug("", request.getData().toString());

                HttpResult result = resultProvider.getResult();
                // A null entry means the request needs no further attempt; otherwise the entry is
                // rescheduled.
                RequestRetryEntry nextAttempt = request.scheduleNextAttempt(result);
                if (nextAttempt != null) {
                    NetworkReceiver networkReceiver = receiver;
                    // A null delay becomes 0, so Timer gets an immediate retry instead of an
                    // unboxing failure.
                    Long delayMs = request.getTimeBeforeAttempt();
                    if (delayMs == null) {
                        delayMs = 0L;
                    }
                    Timer.schedule(networkReceiver, nextAttempt, delayMs);
                }
            }
        });
        } else
                Logger.warn(decode(new int[]{}, 14).intern(), decode(new int[]{}, 63).intern());
    }

    // Decodes an encrypted string block by block with a 16-round Feistel network.
    private static String decode(int[] data, int length) {
        String result;
        // BlockCipherState keeps index, left and right in static fields, so the lock stops
        // concurrent decodes from overwriting each other's progress.
        synchronized (BlockCipherState.lock) {
            char[] block = new char[4];
            // Each int yields two chars, so 4 ints give 8 chars; length later trims the padding.
            char[] out = new char[data.length << 1];
            int[] keys = (int[]) cipherKeys.clone();
            BlockCipherState.index = 0;
            // Consumes two ints per pass, so data must have an even length or data[index + 1] goes
            // out of bounds.
            while (BlockCipherState.index < data.length) {
                block[0] = (char) (data[BlockCipherState.index] >> 16);
                block[1] = (char) data[BlockCipherState.index];
                block[2] = (char) (data[BlockCipherState.index + 1] >> 16);
                block[3] = (char) data[BlockCipherState.index + 1];
                BlockCipherState.left = (block[0] << 16) + block[1];
                BlockCipherState.right = (block[2] << 16) + block[3];
                BlockCipherState.updateKeys(keys);
                // Each round XORs left with keys[round], feeds it to roundFunction, XORs that into
                // right and then swaps the halves.
                for (int round = 0; round < 16; round++) {
                    BlockCipherState.right = BlockCipherState.roundFunction(BlockCipherState.left ^= keys[round])
                            ^ BlockCipherState.right;
                    int swap = BlockCipherState.left;
                    BlockCipherState.left = BlockCipherState.right;
                    BlockCipherState.right = swap;
                }
                // Undoes the last round's swap, then mixes in keys[16] and keys[17], so keys needs
                // at least 18 entries.
                int swap = BlockCipherState.left;
                BlockCipherState.left = BlockCipherState.right;
                BlockCipherState.right = swap;
                BlockCipherState.right = swap ^ keys[16];
                BlockCipherState.left ^= keys[17];
                block[0] = (char) (BlockCipherState.left >>> 16);
                block[1] = (char) BlockCipherState.left;
                block[2] = (char) (BlockCipherState.right >>> 16);
                block[3] = (char) BlockCipherState.right;
                BlockCipherState.updateKeys(keys);
                // Block n fills out[4n..4n+3]; for example, index 2 writes positions 4 to 7.
                out[BlockCipherState.index << 1] = block[0];
                out[(BlockCipherState.index << 1) + 1] = block[1];
                out[(BlockCipherState.index << 1) + 2] = block[2];
                out[(BlockCipherState.index << 1) + 3] = block[3];
                BlockCipherState.index += 2;
            }
            // length must not exceed twice data.length, or the String constructor throws.
            result = new String(out, 0, length);
        }
        return result;
    }
}
