package pellevan.saykit.core;

/**
 * What SdkEnvironment.getRequestBuilder() returns; no file reads a member of it.
 */
public interface RequestBuilder {
}
