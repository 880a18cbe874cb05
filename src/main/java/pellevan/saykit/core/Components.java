package pellevan.saykit.core;

/**
 * What AppComponents2.getComponents() returns; no file reads a member of it.
 */
public interface Components {
}
