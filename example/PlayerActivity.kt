package example

import android.app.Activity

/** The engine's player screen: the host app's own activity, in the foreground while the game runs. */
class PlayerActivity : Activity()
