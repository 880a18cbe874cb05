/*
 * Compresses a string to GZIP bytes: the text is UTF-8 encoded and written through an Okio
 * GzipSink into an in-memory Buffer. The sink is closed before the buffer is read, since closing
 * finishes the GZIP stream and writes its trailer.
 */
package pellevan.saykit.core;

import kotlin.io.CloseableKt;
import kotlin.text.Charsets;

import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public final class GzipCompressor implements Compressor {

    public final byte[] compress(String str) {
        try {
            Buffer buffer = new Buffer();
            BufferedSink sink = Okio.buffer(new GzipSink(buffer));
            try {
                byte[] bytes = str.getBytes(Charsets.UTF_8);
                sink.write(bytes);
            } catch (Throwable e) {
                // On a write failure the sink is still closed; closeFinally adds any close error
                // to the original as suppressed, then the original propagates.
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(sink, e);
                }
            }
            CloseableKt.closeFinally(sink, null);
            return buffer.readByteArray();
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
