package pellevan.saypromo.activity

import pellevan.saypromo.screen.AdActivity

/** The ad screen fixed in its orientation (set in the manifest). */
class SayPromoAdActivityPortraitReverse : AdActivity()
