package pellevan.saykit.core;

/**
 * Implemented by NoOpHandler, which adds nothing to it; declares no members.
 */
public interface ActionListener {
}
