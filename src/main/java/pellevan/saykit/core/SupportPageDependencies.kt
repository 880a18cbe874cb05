/*
 * Two accessors: the owner of the open page, and event logging.
 */
package pellevan.saykit.core

/**
 * What the support page's shortcut (SupportPageManager, ShortcutCreateLambda) takes from
 * AdServicesProvider.
 */
interface SupportPageDependencies {
    fun supportController(): SupportPageProvider

    fun eventTracker(): EventLogger
}
