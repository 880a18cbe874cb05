package pellevan.saykit.core

/** The banner no-fill tracker as the banner loaders see it. */
interface AdBannerNoFillTracking
