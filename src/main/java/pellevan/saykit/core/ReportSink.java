/*
 * Empty interface that declares no members for implementers to provide.
 */
package pellevan.saykit.core;

public interface ReportSink {}
