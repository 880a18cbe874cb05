package pellevan.saykit.core;

/**
 * What ReportContext.getEventUploader() returns; no file reads a member of it.
 */
public interface EventUploader {
}
