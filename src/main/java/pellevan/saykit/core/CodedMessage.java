/*
 * A RequestResult holding a string key and an integer code, both fixed at construction.
 */
package pellevan.saykit.core;

public final class CodedMessage
  implements RequestResult {
  public final String key;

  public final int code;

  public CodedMessage(String key, int code) {
    this.key = key;
    this.code = code;
  }
}
