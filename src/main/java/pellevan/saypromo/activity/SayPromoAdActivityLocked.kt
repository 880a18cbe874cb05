package pellevan.saypromo.activity

import pellevan.saypromo.screen.AdActivity

/** The ad screen in whatever orientation the device has (for screens that may ignore a fixed one). */
class SayPromoAdActivityLocked : AdActivity()
