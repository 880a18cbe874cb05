package pellevan.saykit.core;

/**
 * The ad on screen, with its kind.
 */
public final class AdShownInfo {
    public final AdType2 type;
    public final AdInfo3 info;

    public AdShownInfo(AdType2 type, AdInfo3 info) {
        this.type = type;
        this.info = info;
    }
}
