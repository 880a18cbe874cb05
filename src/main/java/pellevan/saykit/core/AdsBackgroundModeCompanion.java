package pellevan.saykit.core;

/**
 * AdsBackgroundMode's companion. The mapping from a config code to a mode is done where the code
 * is read (DiagnosticsSetup).
 */
public final class AdsBackgroundModeCompanion {
}
