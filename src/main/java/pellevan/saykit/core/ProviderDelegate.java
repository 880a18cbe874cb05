/*
 * Implements both the provider and the dependency interfaces over one wrapped
 * ModuleInfoDependencies. Its only getter, getLogger, reads from that object on every call.
 */
package pellevan.saykit.core;

public final class ProviderDelegate
  implements ModuleInfoProvider,
  ModuleInfoDependencies
{
  public final ModuleInfoDependencies delegate;

  /**
   * Forwards to the provider given at construction.
   */
  @Override
  public ModuleInfo getLogger() {
    return this.delegate.getLogger();
  }

  public ProviderDelegate(ModuleInfoDependencies delegate) {
    this.delegate = delegate;
  }
}
