/*
 * Result value holding one message string set at construction.
 */
package pellevan.saykit.core;

public final class MessageResult
  extends AbstractValue {
  public final String message;

  public MessageResult(String message) {
    this.message = message;
  }
}
