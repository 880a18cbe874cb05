package pellevan.saykit.core;

/**
 * What PromoServices.getPromoRepository() returns; no file reads a member of it.
 */
public interface PromoRepository {
}
