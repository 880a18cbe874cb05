/*
 * Success variant of FormResult that carries a FormState; two results are equal exactly when their
 * forms are equal.
 */
package pellevan.saykit.core

internal class FormSuccess(
  val form: FormState
) : FormResult {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FormSuccess) return false

    if (form != other.form) return false

    return true
  }

  override fun hashCode(): Int {
    return form.hashCode()
  }

  override fun toString(): String {
    return "Success(form=$form)"
  }

}
