/*
 * Supplies the promo repository and an event logger to promo code.
 */
package pellevan.saykit.core;

public interface PromoServices {

    PromoRepository getPromoRepository();

    EventLogger getEventLogger();
}
