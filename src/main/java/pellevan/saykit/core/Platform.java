package pellevan.saykit.core;

/**
 * What AppDependencies3.getPlatform(), ReportDependencies.getPlatform() return; no file reads a
 * member of it.
 */
public interface Platform {
}
