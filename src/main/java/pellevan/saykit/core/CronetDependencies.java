/*
 * Exposes coroutine contexts, a network engine and Cronet providers for network setup.
 */
package pellevan.saykit.core;

import pellevan.shared.ok_http.CronetProviders;

public interface CronetDependencies {
  ConfigProvider getCoroutineContexts();

  NetworkEngine getCronetEngine();

  CronetProviders getCronetProviders();
}
