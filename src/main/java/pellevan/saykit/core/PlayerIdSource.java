package pellevan.saykit.core;

/**
 * Has no members; it only marks implementing types.
 */
public interface PlayerIdSource {
}
