/*
 * Function that returns the owner's default ViewModel factory, reading it at each call and not at
 * construction.
 */
package pellevan.saykit.core;

import kotlin.jvm.functions.Function0;

public final class DefaultViewModelFactoryGetter implements Function0 {
  public final ViewModelOwner owner;

  public DefaultViewModelFactoryGetter(ViewModelOwner viewModelOwner) {
    this.owner = viewModelOwner;
  }

  @Override
  public final Object invoke() {
    return this.owner.getDefaultViewModelProviderFactory();
  }
}
