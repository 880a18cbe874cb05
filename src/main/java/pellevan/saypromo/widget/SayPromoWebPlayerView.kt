package pellevan.saypromo.widget

import android.content.Context
import android.util.AttributeSet
import pellevan.saypromo.widget.base.WebPlayerView

/** The player view that the ad screen's layout holds. */
internal class SayPromoWebPlayerView(context: Context, attrs: AttributeSet) : WebPlayerView(context, attrs)
