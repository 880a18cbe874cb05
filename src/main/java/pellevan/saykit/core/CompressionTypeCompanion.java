package pellevan.saykit.core;

/**
 * CompressionType's companion; has no fields or methods.
 */
public final class CompressionTypeCompanion {
}
