/*
 * Exposes the Android context and alarm manager along with logging, reporting and coroutine
 * contexts.
 */
package pellevan.saykit.core;

import android.app.AlarmManager;
import android.content.Context;

public interface AppComponent7 {
  AlarmManager getAlarmManager();

  Context getContext();

  ConfigProvider getCoroutineContexts();

  EventLogger getEventLogger();

  Logger getLogger();

  ReportSink getReportSink();
}
