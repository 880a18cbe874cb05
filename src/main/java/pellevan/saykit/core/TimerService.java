package pellevan.saykit.core;

/**
 * What AppComponents3.getTimer(), AppServiceLocator.getTimer() return; no file reads a member of
 * it.
 */
public interface TimerService {
}
