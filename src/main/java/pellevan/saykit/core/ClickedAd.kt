package pellevan.saykit.core

/** An ad that was clicked. */
interface ClickedAd
