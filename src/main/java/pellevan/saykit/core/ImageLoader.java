package pellevan.saykit.core;

/**
 * What AppServiceLocator.getImageLoader(), ContextDependencies.getImageLoader() return; no file
 * reads a member of it.
 */
public interface ImageLoader {
}
