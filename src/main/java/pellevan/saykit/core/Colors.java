/*
 * Holds one shared color int, parsed from a hex string at class load.
 */
package pellevan.saykit.core;

import android.graphics.Color;

public abstract class Colors {

    public static final int ACCENT_COLOR = Color.parseColor("#FFCC00");
}
