package pellevan.saykit.core

/**
 * The server's offerwall settings (settings/OfferwallSettings.json): the rule the page is shown by.
 */
class OfferwallSettings(val rule: String? = null)
