package pellevan.saykit.core

/**
 * How loading the consent-form SDK's form ended: FormSuccess with the form, or FormFailure.
 */
internal interface FormResult
