package pellevan.saykit.core

/**
 * What SupportDependencies.supportPageConfig() gives; no file reads a member of it. The hub
 * (AdServicesProvider) is it.
 */
interface SupportPageConfig
