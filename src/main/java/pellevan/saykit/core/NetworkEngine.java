package pellevan.saykit.core;

/**
 * What CronetDependencies.getCronetEngine() returns; no file reads a member of it.
 */
public interface NetworkEngine {
}
