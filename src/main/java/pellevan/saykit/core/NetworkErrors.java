/*
 * Decides whether a failure looks like a network problem that is worth retrying. It walks the
 * throwable's cause chain and reports true as soon as any link is a DNS, timeout, TLS handshake,
 * connection, or Cronet or platform network exception.
 */
package pellevan.saykit.core;

import android.net.http.NetworkException;
import android.os.Build;

import com.google.net.cronet.okhttptransport.CronetTimeoutException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Iterator;

import javax.net.ssl.SSLHandshakeException;

public abstract class NetworkErrors {
    public static final boolean isRetryableNetworkError(Throwable th) {
        // Checking every cause catches a network error wrapped inside another exception; for
        // example, an IOException caused by UnknownHostException still gives true.
        for (Iterator iterator = ThrowableUtils.causeChain(th).iterator(); iterator.hasNext();) {
            Throwable cause = (Throwable) iterator.next();
            // The SDK 34 check comes first because android.net.http.NetworkException exists only
            // from API 34, so older devices never test against that class.
            if ((cause instanceof UnknownHostException) || (cause instanceof SocketTimeoutException) || (cause instanceof SSLHandshakeException) || (cause instanceof ConnectException) || ((Build.VERSION.SDK_INT >= 34 && (cause instanceof NetworkException)) || (cause instanceof CronetTimeoutException) || (cause instanceof org.chromium.net.NetworkException))) {
                return true;
            }
        }
        // No matching link in the chain, or an empty chain, gives false.
        return false;
    }
}
