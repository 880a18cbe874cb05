/*
 * Exposes the context, event logging, logging and report sink that one consumer needs.
 */
package pellevan.saykit.core;

import android.content.Context;

public interface CoreProvider {
  Context getContext();

  EventLogger getEventLogger();

  Logger getLogger();

  ReportSink getReportSink();
}
