package pellevan.saykit.core;

import kotlin.enums.EnumEntriesKt;

public enum SkipPriority {
  NothingElse("NothingElse"),
  HighestRevenue("Costly"),
  Priority("Same"),
  Double("Double");

  /**
   * The label can differ from the constant name: HighestRevenue is "Costly", Priority is "Same".
   */
  public final String label;

  static {
    // The entries list is built but not kept.
    EnumEntriesKt.enumEntries(new SkipPriority[]{NothingElse, HighestRevenue, Priority, Double});
  }

  SkipPriority(String s) {
    this.label = s;
  }
}
