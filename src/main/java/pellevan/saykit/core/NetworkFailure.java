/*
 * A RequestResult pairing a failure message with a NetworkError.
 */
package pellevan.saykit.core;

import pellevan.saykit.util.NetworkError;

public final class NetworkFailure
  implements RequestResult {
  public final String message;

  public final NetworkError error;

  public NetworkFailure(String message, NetworkError error) {
    this.message = message;
    this.error = error;
  }
}
