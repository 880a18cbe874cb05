package pellevan.saykit.core;

/**
 * What AppServiceLocator.getNotificationService() returns; no file reads a member of it.
 */
public interface NotificationService {
}
