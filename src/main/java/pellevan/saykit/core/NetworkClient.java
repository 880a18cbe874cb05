package pellevan.saykit.core;

/**
 * What ScreenDependencies2.getNetworkClient(), SdkEnvironment.getNetworkClient(),
 * CoreComponent2.getNetworkClient() return; no file reads a member of it.
 */
public interface NetworkClient {
}
