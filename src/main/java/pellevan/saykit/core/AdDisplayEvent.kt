package pellevan.saykit.core

/** A fullscreen ad's display or close (DisplayedAd, HiddenAd). */
interface AdDisplayEvent : AdEvent
