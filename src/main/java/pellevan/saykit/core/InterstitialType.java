/*
 * AdTypeApi whose getName always returns "Interstitial", whatever name the constructor receives.
 */
package pellevan.saykit.core;

public final class InterstitialType implements AdTypeApi {

    public final String name;

    public InterstitialType(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return "Interstitial";
    }
}
