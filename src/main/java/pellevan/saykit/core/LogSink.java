package pellevan.saykit.core;

/**
 * What AppServiceLocator.getLogSink(), SdkEnvironment.getLogSink(), ServiceProvider.getLogSink()
 * return; no file reads a member of it.
 */
public interface LogSink {
}
