/*
 * State that carries the argument map from a SayPay browser result; equality is by map contents.
 */
package pellevan.saykit.core

internal class SayPayBrowserResult(
  @JvmField val arguments: LinkedHashMap<String, Any>
) : AbstractState() {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SayPayBrowserResult) return false

    // LinkedHashMap equality ignores insertion order, so maps with the same entries in any order
    // are equal.
    if (arguments != other.arguments) return false

    return true
  }

  override fun hashCode(): Int {
    return arguments.hashCode()
  }

  override fun toString(): String {
    return "SayPayBrowserResult(arguments=$arguments)"
  }

}
