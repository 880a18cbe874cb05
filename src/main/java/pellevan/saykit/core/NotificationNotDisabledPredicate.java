/*
 * Shared stateless predicate that is true for a notification that is not disabled, the negation of
 * isDisabled.
 */
package pellevan.saykit.core;

import kotlin.jvm.functions.Function1;

import pellevan.saykit.feature.notification.model.Notification;

public final class NotificationNotDisabledPredicate implements Function1 {
  public static final NotificationNotDisabledPredicate instance = new NotificationNotDisabledPredicate();

  @Override
  public final Object invoke(Object value) {
    return !((Notification) value).isDisabled();
  }
}
