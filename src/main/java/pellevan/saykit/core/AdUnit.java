package pellevan.saykit.core;

/**
 * The ad unit that Factory.create makes; no file reads a member of it.
 */
public interface AdUnit {
}
