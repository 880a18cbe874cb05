package pellevan.saykit.core;

/**
 * Has no members and serves only to mark a type.
 */
public interface Tag {

}
