/*
 * Shared stateless function that reports whether a notification is dismissable; any argument that
 * is not a Notification makes it throw ClassCastException.
 */
package pellevan.saykit.core;

import kotlin.jvm.functions.Function1;

import pellevan.saykit.feature.notification.model.Notification;

public final class NotificationDismissablePredicate implements Function1 {
  public static final NotificationDismissablePredicate instance = new NotificationDismissablePredicate();

  @Override
  public final Object invoke(Object value) {
    Notification notification = (Notification) value;
    return notification.isDismissable();
  }
}
