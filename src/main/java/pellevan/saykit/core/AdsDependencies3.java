/*
 * Groups the ad services one consumer needs: storage, banner control, time sources, logging, a
 * coroutine scope and session tracking.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

import pellevan.shared.common.TimeDiffer;
import pellevan.shared.platform.CurrentDuration;

public interface AdsDependencies3 {
  AdStorage getAdStorage();

  BannerController getBannerController();

  CurrentDuration getCurrentDuration();

  EventLogger getEventLogger();

  Logger getLogger();

  Marker3 getMarker3();

  CoroutineScope getScope();

  SessionTracker getSessionTracker();

  TimeDiffer getTimeDiffer();
}
