package pellevan.saykit.core;

/**
 * What AppServiceLocator.getExperiments() returns; no file reads a member of it.
 */
public interface ExperimentsProvider {
}
