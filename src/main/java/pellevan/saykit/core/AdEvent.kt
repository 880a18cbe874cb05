package pellevan.saykit.core

/** Something that happened to an ad; FullscreenAdManager publishes its shown ad's display and close as these. */
interface AdEvent
