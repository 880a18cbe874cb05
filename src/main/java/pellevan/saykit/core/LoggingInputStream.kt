/*
 * Copies everything read through the wrapped stream into an okio Buffer, and hands that buffer to
 * onClosed when the stream is first closed.
 */
package pellevan.saykit.core

import java.io.FilterInputStream
import java.io.InputStream
import okio.Buffer

/**
 * Passes a stream on and keeps a copy of what is read; on close, onClosed gets the copy (once).
 */
internal class LoggingInputStream(
    stream: InputStream,
    private val onClosed: (Buffer?) -> Unit,
) : FilterInputStream(stream) {
    val buffer = Buffer()
    private var closed = false

    override fun read(): Int = super.read().also { if (it >= 0) buffer.writeByte(it) }

    /**
     * End of stream (-1) and zero-length reads add nothing; FilterInputStream's read(byte[]) comes
     * through here too.
     */
    override fun read(b: ByteArray, off: Int, len: Int): Int =
        super.read(b, off, len).also { if (it > 0) buffer.write(b, off, it) }

    /**
     * super.close() runs on every call, but the flag lets onClosed run only once; if super.close()
     * throws, onClosed is not called.
     */
    override fun close() {
        super.close()
        if (closed) return
        closed = true
        onClosed(buffer)
    }
}
