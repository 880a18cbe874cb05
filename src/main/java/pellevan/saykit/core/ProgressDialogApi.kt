package pellevan.saykit.core

/**
 * The billing progress dialog (ProgressDialogController).
 */
internal interface ProgressDialogApi
