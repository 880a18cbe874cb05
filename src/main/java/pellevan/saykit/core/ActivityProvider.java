/*
 * Exposes a Logger; it declares no other member.
 */
package pellevan.saykit.core;

public interface ActivityProvider {
  Logger getLogger();
}
