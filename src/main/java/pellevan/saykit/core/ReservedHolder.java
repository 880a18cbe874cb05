package pellevan.saykit.core;

/**
 * Class with no members; CompressionType2 keeps one in its static registry.
 */
public final class ReservedHolder {
}
