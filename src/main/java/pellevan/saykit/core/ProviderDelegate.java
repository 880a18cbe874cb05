package pellevan.saykit.core;

public final class ProviderDelegate
  implements ModuleInfoProvider,
  ModuleInfoDependencies
{
  public final ModuleInfoDependencies delegate;

  /**
   * Forwards to the AdServicesProvider given at construction.
   */
  @Override
  public ModuleInfo getLogger() {
    return this.delegate.getLogger();
  }

  public ProviderDelegate(AdServicesProvider delegate) {
    this.delegate = delegate;
  }
}
