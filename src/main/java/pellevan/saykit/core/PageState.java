/*
 * Empty interface for offerwall page states; ErrorState implements it.
 */
package pellevan.saykit.core;

public interface PageState {
}
