/*
 * Maps each MaxNetworkResponseInfo.AdLoadState ordinal to a small case number so a switch can
 * branch on an int. AD_LOADED becomes 1 and FAILED_TO_LOAD becomes 2, while any other state keeps
 * the array's default 0.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxNetworkResponseInfo;

/** Ordinal-to-case table for switches over MaxNetworkResponseInfo.AdLoadState. */
public abstract class AdLoadStateMap {
  public static final int[] $SwitchMap$com$applovin$mediation$MaxNetworkResponseInfo$AdLoadState;

  static {
    int[] table = new int[MaxNetworkResponseInfo.AdLoadState.values().length];
    // Each entry is guarded so that a constant absent at run time is skipped and its slot stays 0.
    try {
      table[MaxNetworkResponseInfo.AdLoadState.AD_LOADED.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      table[MaxNetworkResponseInfo.AdLoadState.FAILED_TO_LOAD.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$applovin$mediation$MaxNetworkResponseInfo$AdLoadState = table;
  }
}
