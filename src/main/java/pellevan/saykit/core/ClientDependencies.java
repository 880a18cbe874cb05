/*
 * A Kotlin implementation satisfies it with a property named httpClient.
 */
package pellevan.saykit.core;

/**
 * The one service DelegatingClientHolder forwards, an event logger named HTTP client.
 */
public interface ClientDependencies {
    EventLogger getHttpClient();
}
