package pellevan.saykit.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The ad of each fill. */
internal class FillResultFlow(fills: Flow<AdLoaded>) : Flow<AdmobAdData> by fills.map({ it.ad })
