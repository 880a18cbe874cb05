/*
 * Two notification modes, each with a fixed integer value: Default is 1 and Always is 2.
 */
package pellevan.saykit.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NotificationMode {
  Default(1),
  Always(2);

  public final int value;
  /**
   * entries holds both modes in declaration order.
   */
  public static final EnumEntries entries = EnumEntriesKt.enumEntries(new NotificationMode[]{NotificationMode.Default, NotificationMode.Always});
  public static final NotificationModeCompanion companion = new NotificationModeCompanion();

  NotificationMode(int value) {
    this.value = value;
  }
}
