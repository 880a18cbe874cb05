package pellevan.saykit.core;

/**
 * LogLevel's companion; the level for a number is looked up in LogLevel.entries.
 */
public final class LogLevelCompanion {
}
