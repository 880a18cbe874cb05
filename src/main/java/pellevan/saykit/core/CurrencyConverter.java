package pellevan.saykit.core;

/**
 * What AppServiceLocator.getCurrencyConverter() returns; no file reads a member of it.
 */
public interface CurrencyConverter {
}
