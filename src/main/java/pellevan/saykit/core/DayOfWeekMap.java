/*
 * Maps each DayOfWeek ordinal to a case number from 1 to 7, counting from Sunday, so a switch can
 * branch on an int. Because DayOfWeek puts Monday first, MONDAY at ordinal 0 holds 2 and SUNDAY at
 * ordinal 6 holds 1.
 */
package pellevan.saykit.core;

import java.time.DayOfWeek;

/** Ordinal-to-case table for switches over DayOfWeek. */
public abstract class DayOfWeekMap {
  public static final int[] $SwitchMap$java$time$DayOfWeek;

  static {
    // Sized from values() so every ordinal has a slot; a slot that is never assigned reads as 0.
    int[] table = new int[DayOfWeek.values().length];
    // Each assignment is guarded so that a constant absent at run time leaves its slot at 0
    // instead of failing class initialization.
    try {
      table[DayOfWeek.SUNDAY.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      table[DayOfWeek.MONDAY.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      table[DayOfWeek.TUESDAY.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      table[DayOfWeek.WEDNESDAY.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      table[DayOfWeek.THURSDAY.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      table[DayOfWeek.FRIDAY.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      table[DayOfWeek.SATURDAY.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$java$time$DayOfWeek = table;
  }
}
