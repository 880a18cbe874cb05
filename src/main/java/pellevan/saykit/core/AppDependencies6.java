/*
 * Gathers the analytics, event marking, logging, login, local configuration, session and timing
 * services that one consumer needs, each read through its own getter.
 */
package pellevan.saykit.core;

import pellevan.shared.common.TimeDiffer;
import pellevan.shared.platform.CurrentDuration;

public interface AppDependencies6 {
  Analytics getAnalytics();

  CallbackMarker getCallbackMarker();

  CurrentDuration getCurrentDuration();

  EventLogger getEventLogger();

  EventMarker2 getEventMarker2();

  EventMarker getEventMarker();

  LocalConfig getLocalConfig();

  LoginManagerWrapper getLoginManager();

  Logger getLogger();

  SessionStore getSessionStore();

  SessionTracker getSessionTracker();

  Tracker getTracker();

  TimeDiffer getTimeDiffer();
}
