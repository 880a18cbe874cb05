/*
 * Wraps an HttpsURLConnection so that a response body can be captured and reported while callers
 * use it like the wrapped connection. Every override forwards to the wrapped connection; only the
 * two request-header setters and getInputStream add behaviour. The header setters record the
 * encoding and type headers and decide from the debug config whether to log the body.
 * getInputStream then wraps the response stream in a LoggingInputStream, whose callback logs the
 * response code and size and sends a StreamClosedEvent to onStreamClosed, with the buffer attached
 * only for 2xx responses. Headers must therefore be set before getInputStream is first called.
 */
package pellevan.saykit.core

import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.Permission
import java.security.Principal
import java.security.cert.Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory
import okio.Buffer

/**
 * Decorator for HttpsURLConnection that logs request/response metadata.
 * 
 * Records headers and logs a summary when the stream is closed.
 * The captured body of a successful response is passed to [onStreamClosed].
 */
internal class LoggingHttpsConnection(
    private val connection: HttpsURLConnection,
    private val debug8Config: Debug8Config,
    private val logger: Logger,
    private val onStreamClosed: (StreamClosedEvent) -> Unit,
) : HttpsURLConnection(connection.url) {

    /**
     * Holds the request header values as set by the caller. getContentEncoding and getContentType
     * below still return the wrapped connection's response headers, not these.
     */
    private var contentEncoding: String? = null
    private var contentType: String? = null
    /**
     * Cached so that repeated getInputStream calls return the same logging stream instead of
     * wrapping again.
     */
    private var loggingInputStream: LoggingInputStream? = null
    /**
     * Recomputed each time the encoding header is set, so the last value set wins.
     */
    private var shouldLogBody: Boolean = false

    /**
     * Records the tracked request headers set through addRequestProperty/setRequestProperty.
     */
    private fun recordHeader(field: String?, value: String?) {
        // Any other field, including null, is ignored here but is still forwarded to the
        // connection by the caller.
        when (field) {
            LazyKeys.encodingHeaderKey.value -> {
                contentEncoding = value
                // Body logging is turned on only for the four known encoding values, each gated by
                // its fullscreen or banner flag. Any other value turns it off.
                shouldLogBody = when (value) {
                    LazyKeys.fullscreenValue.value -> debug8Config.isFullscreenEnabled
                    LazyKeys.fullscreenAltValue.value -> debug8Config.isFullscreenEnabled
                    LazyKeys.bannerValue.value -> debug8Config.isBannerEnabled
                    LazyKeys.bannerAltValue.value -> debug8Config.isBannerEnabled
                    else -> false
                }

            }
            LazyKeys.typeHeaderKey.value -> contentType = value
        }
    }

    /**
     * Both add and set go through recordHeader, so a header added twice keeps only the later value
     * here, while the wrapped connection receives both.
     */
    override fun addRequestProperty(field: String?, newValue: String?) {
        recordHeader(field, newValue)
        connection.addRequestProperty(field, newValue)
    }

    override fun connect() {
        connection.connect()
    }

    override fun disconnect() {
        connection.disconnect()
    }

    override fun getAllowUserInteraction(): Boolean {
        return connection.allowUserInteraction
    }

    override fun getCipherSuite(): String? {
        return connection.cipherSuite
    }

    override fun getConnectTimeout(): Int {
        return connection.connectTimeout
    }

    override fun getContent(): Any? {
        return connection.content
    }

    override fun getContent(types: Array<out Class<*>?>?): Any? {
        return connection.getContent(types)
    }

    override fun getContentEncoding(): String? {
        return connection.contentEncoding
    }

    override fun getContentLength(): Int {
        return connection.contentLength
    }

    override fun getContentLengthLong(): Long {
        return connection.contentLengthLong
    }

    override fun getContentType(): String? {
        return connection.contentType
    }

    override fun getDate(): Long {
        return connection.date
    }

    override fun getDefaultUseCaches(): Boolean {
        return connection.defaultUseCaches
    }

    override fun getDoInput(): Boolean {
        return connection.doInput
    }

    override fun getDoOutput(): Boolean {
        return connection.doOutput
    }

    /**
     * The error stream is returned unwrapped, so error bodies are never captured or reported.
     */
    override fun getErrorStream(): InputStream? {
        return connection.getErrorStream()
    }

    override fun getExpiration(): Long {
        return connection.expiration
    }

    override fun getHeaderField(field: String?): String? {
        return connection.getHeaderField(field)
    }

    override fun getHeaderField(index: Int): String? {
        return connection.getHeaderField(index)
    }

    override fun getHeaderFieldDate(name: String?, Default: Long): Long {
        return connection.getHeaderFieldDate(name, Default)
    }

    override fun getHeaderFieldInt(name: String?, Default: Int): Int {
        return connection.getHeaderFieldInt(name, Default)
    }

    override fun getHeaderFieldKey(n: Int): String? {
        return connection.getHeaderFieldKey(n)
    }

    override fun getHeaderFieldLong(name: String?, Default: Long): Long {
        return connection.getHeaderFieldLong(name, Default)
    }

    override fun getHeaderFields(): Map<String?, List<String?>?> {
        return connection.headerFields
    }

    override fun getHostnameVerifier(): HostnameVerifier {
        return connection.hostnameVerifier
    }

    override fun getIfModifiedSince(): Long {
        return connection.ifModifiedSince
    }

    override fun getInputStream(): InputStream? {
        loggingInputStream?.let {
            return it
        }
        // Fetched before any check, so exceptions from the wrapped stream surface here even when
        // no logging applies.
        val inputStream = connection.inputStream
        val method = "getInputStream"
        val type = contentType
        return when {
            // Without a recorded type, or with logging off, the raw stream is returned and nothing
            // is cached, so a later call asks the connection again.
            type.isNullOrEmpty() || !shouldLogBody -> {
                inputStream
            }

            else -> {
                // The lambda resolves to the private three-argument onStreamClosed below, not to
                // the one-argument constructor callback of the same name.
                val stream = LoggingInputStream(inputStream) {
                    onStreamClosed(method, type, it)
                }
                // firstOrNull logs only the first character of the encoding value.
                logger.logDebug("Debug8", method, "Handling stream: ${contentEncoding?.firstOrNull()} $type")
                loggingInputStream = stream
                stream
            }
        }
    }

    override fun getInstanceFollowRedirects(): Boolean {
        return connection.instanceFollowRedirects
    }

    override fun getLastModified(): Long {
        return connection.lastModified
    }

    override fun getLocalCertificates(): Array<Certificate>? {
        return connection.localCertificates
    }

    override fun getLocalPrincipal(): Principal? {
        return connection.localPrincipal
    }

    /**
     * The request body stream is not wrapped, so only response bodies are captured.
     */
    override fun getOutputStream(): OutputStream? {
        return connection.outputStream
    }

    override fun getPeerPrincipal(): Principal {
        return connection.peerPrincipal
    }

    override fun getPermission(): Permission {
        return connection.permission
    }

    override fun getReadTimeout(): Int {
        return connection.readTimeout
    }

    override fun getRequestMethod(): String {
        return connection.requestMethod
    }

    override fun getRequestProperties(): Map<String?, List<String?>?> {
        return connection.requestProperties
    }

    override fun getRequestProperty(field: String?): String? {
        return connection.getRequestProperty(field)
    }

    override fun getResponseCode(): Int {
        return connection.responseCode
    }

    override fun getResponseMessage(): String? {
        return connection.responseMessage
    }

    override fun getSSLSocketFactory(): SSLSocketFactory {
        return connection.sslSocketFactory
    }

    override fun getServerCertificates(): Array<Certificate>? {
        return connection.serverCertificates
    }

    /**
     * Returns the wrapped connection's URL rather than the superclass field.
     */
    override fun getURL(): URL {
        return connection.url
    }

    override fun getUseCaches(): Boolean {
        return connection.useCaches
    }

    override fun setAllowUserInteraction(newValue: Boolean) {
        connection.allowUserInteraction = newValue
    }

    override fun setChunkedStreamingMode(chunklen: Int) {
        connection.setChunkedStreamingMode(chunklen)
    }

    override fun setConnectTimeout(timeoutMillis: Int) {
        connection.connectTimeout = timeoutMillis
    }

    override fun setDefaultUseCaches(newValue: Boolean) {
        connection.defaultUseCaches = newValue
    }

    override fun setDoInput(newValue: Boolean) {
        connection.doInput = newValue
    }

    override fun setDoOutput(newValue: Boolean) {
        connection.doOutput = newValue
    }

    override fun setFixedLengthStreamingMode(contentLength: Int) {
        connection.setFixedLengthStreamingMode(contentLength)
    }

    override fun setFixedLengthStreamingMode(contentLength: Long) {
        connection.setFixedLengthStreamingMode(contentLength)
    }

    override fun setHostnameVerifier(newValue: HostnameVerifier?) {
        connection.hostnameVerifier = newValue
    }

    override fun setIfModifiedSince(newValue: Long) {
        connection.ifModifiedSince = newValue
    }

    override fun setInstanceFollowRedirects(newValue: Boolean) {
        connection.instanceFollowRedirects = newValue
    }

    override fun setReadTimeout(timeoutMillis: Int) {
        connection.readTimeout = timeoutMillis
    }

    override fun setRequestMethod(newValue: String?) {
        connection.requestMethod = newValue
    }

    override fun setRequestProperty(field: String?, newValue: String?) {
        recordHeader(field, newValue)
        connection.setRequestProperty(field, newValue)
    }

    override fun setSSLSocketFactory(newValue: SSLSocketFactory?) {
        connection.sslSocketFactory = newValue
    }

    override fun setUseCaches(newValue: Boolean) {
        connection.useCaches = newValue
    }

    /**
     * Delegated so that logs show the wrapped connection.
     */
    override fun toString(): String {
        return connection.toString()
    }

    override fun usingProxy(): Boolean {
        return connection.usingProxy()
    }

    /**
     * Handles closing of the logging input stream.
     * Logs response code and body size, then reports the body only for 2xx responses.
     */
    private fun onStreamClosed(method: String, streamType: String, buffer: Buffer?) {
        // Read from the wrapped connection at close time, and used below to decide whether the
        // body is passed on.
        val rc = connection.getResponseCode()
        // For an okio Buffer, buffer returns the buffer itself, so size is the captured byte
        // count.
        logger.logDebug("Debug8", method, "Closing stream: rc=$rc size=${buffer?.buffer?.size}b (${contentEncoding?.firstOrNull()} $streamType)")
        // HTTP_OK until HTTP_MULT_CHOICE is 200..299, so a 204 passes the buffer while a 304 or
        // 404 passes null.
        val data = when (rc) {
            in HttpURLConnection.HTTP_OK until HttpURLConnection.HTTP_MULT_CHOICE -> buffer
            else -> null
        }
        // The event is sent for every response code, with null data outside 2xx or when no buffer
        // was captured.
        onStreamClosed.invoke(StreamClosedEvent(streamType, data))
    }
}
