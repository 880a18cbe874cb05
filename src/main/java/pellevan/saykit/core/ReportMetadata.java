package pellevan.saykit.core;

/**
 * What ReportDependencies.getReportMetadata() returns; no file reads a member of it.
 */
public interface ReportMetadata {
}
