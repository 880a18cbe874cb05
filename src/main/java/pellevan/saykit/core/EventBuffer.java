package pellevan.saykit.core;

/**
 * What ReportContext.getEventBuffer() returns; no file reads a member of it.
 */
public interface EventBuffer {
}
