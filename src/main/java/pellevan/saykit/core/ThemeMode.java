/*
 * Theme modes with integer codes, Light as 1 and Full as 2. entries lists both in that order, and
 * ModeLookup maps a code back to a mode.
 */
package pellevan.saykit.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ThemeMode
{
  Light(1),
  Full(2);

  public static final EnumEntries entries = EnumEntriesKt.enumEntries(new ThemeMode[]{Light, Full});
  public static final ModeLookup lookup = new ModeLookup();
  public final int code;

  ThemeMode(int typeCode) {
   this.code = typeCode;
  }

}
