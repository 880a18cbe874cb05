package pellevan.saykit.core;

/**
 * The SDK component that DelegatingClientHolder and DelegatingContextHolder take and forward.
 */
public interface SdkComponent extends ClientDependencies, ContextDependencies2 {
}
