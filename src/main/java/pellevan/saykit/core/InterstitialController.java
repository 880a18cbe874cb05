package pellevan.saykit.core;

/**
 * What AppServiceLocator.getInterstitialController() returns; no file reads a member of it.
 */
public interface InterstitialController {
}
