package pellevan.saykit.core;

/**
 * What AppContext2.getEventBus(), AppServiceLocator.getEventBus(), SdkEnvironment.getEventBus() and
 * others return; no file reads a member of it.
 */
public interface EventBus {
}
