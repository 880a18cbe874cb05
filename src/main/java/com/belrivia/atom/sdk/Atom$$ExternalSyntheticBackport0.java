/*
 * Releases several kinds of resources through one entry point and builds immutable sets.
 * closeQuietly checks the runtime type in order, and the first match wins: AutoCloseable is
 * closed, ExecutorService goes through shutdownAndAwait, TypedArray is recycled, and
 * MediaMetadataRetriever and MediaDrm are released. Any other value goes to reject. Every
 * throwable raised on that path, checked or not, leaves through rethrow without being wrapped.
 * singletonSet and setOfSix only delegate to Set.of.
 */
package com.belrivia.atom.sdk;

public final class Atom$$ExternalSyntheticBackport0 {
    public static void closeQuietly(java.lang.Object obj) {
        try {
            if (obj instanceof java.lang.AutoCloseable) {
                ((java.lang.AutoCloseable) obj).close();
            } else if (obj instanceof java.util.concurrent.ExecutorService) {
                shutdownAndAwait((java.util.concurrent.ExecutorService) obj);
            } else if (obj instanceof android.content.res.TypedArray) {
                ((android.content.res.TypedArray) obj).recycle();
            } else if (obj instanceof android.media.MediaMetadataRetriever) {
                ((android.media.MediaMetadataRetriever) obj).release();
            } else if (obj instanceof android.media.MediaDrm) {
                ((android.media.MediaDrm) obj).release();
            } else {
                // A null argument fails every instanceof test and lands here, so null also raises
                // IllegalArgumentException.
                reject(obj);
            }
        } catch (java.lang.Throwable th) {
            // rethrow throws by itself and never returns, so a checked IOException from close
            // reaches the caller as itself.
            throw rethrow(th);
        }
    }

    public static void reject(java.lang.Object obj) {
        throw new java.lang.IllegalArgumentException();
    }

    public static java.util.Set singletonSet(java.lang.Object obj) {
        // Set.of throws NullPointerException for a null element, and in setOfSix it throws
        // IllegalArgumentException when any two of the six arguments are equal.
        return java.util.Set.of(obj);
    }

    public static java.util.Set setOfSix(java.lang.Object obj, java.lang.Object obj2, java.lang.Object obj3, java.lang.Object obj4, java.lang.Object obj5, java.lang.Object obj6) {
        return java.util.Set.of(obj, obj2, obj3, obj4, obj5, obj6);
    }

    public static void shutdownAndAwait(java.util.concurrent.ExecutorService executorService) {
        // The common pool is left alone because shutdown has no effect on it. An executor that has
        // already terminated needs no work.
        if (executorService != java.util.concurrent.ForkJoinPool.commonPool() && !executorService.isTerminated()) {
            executorService.shutdown();
            boolean interrupted = false;
            while (true) {
                try {
                    // Waits in one-day slices and loops until termination is reported, so the
                    // method returns only after all tasks have finished.
                    if (executorService.awaitTermination(1, java.util.concurrent.TimeUnit.DAYS)) {
                        break;
                    }
                } catch (java.lang.InterruptedException unused) {
                    // The first interrupt escalates to shutdownNow, which interrupts running
                    // tasks. Later interrupts are absorbed, and the loop keeps waiting.
                    if (!interrupted) {
                        executorService.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            // Catching InterruptedException cleared the thread's flag, so it is set again here for
            // callers to see.
            if (interrupted) {
                java.lang.Thread.currentThread().interrupt();
            }
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends java.lang.Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is unchecked and erased, so the throwable passes up unchanged whether or
        // not it is checked.
        throw (T) th;
    }
}
