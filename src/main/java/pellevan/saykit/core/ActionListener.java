package pellevan.saykit.core;

/**
 * Implemented by NoOpHandler; declares no members.
 */
public interface ActionListener {
}
