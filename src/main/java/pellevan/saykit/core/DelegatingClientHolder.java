/*
 * Forwards getHttpClient to the SdkComponent passed at construction, which serves as its
 * ClientDependencies.
 */
package pellevan.saykit.core;

public final class DelegatingClientHolder implements ClientComponent, ClientDependencies {
    public final ClientDependencies delegate;
    public boolean enabled;
    public String pendingId;

    public DelegatingClientHolder(SdkComponent sdkComponent) {
        this.delegate = sdkComponent;
    }

    @Override
    public EventLogger getHttpClient() {
        return this.delegate.getHttpClient();
    }
}
