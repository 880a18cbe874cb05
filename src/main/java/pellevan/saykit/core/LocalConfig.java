package pellevan.saykit.core;

/**
 * Holds the config the host passed at init; ConfigHolder is the holder.
 */
public interface LocalConfig {
}
