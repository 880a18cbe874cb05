/*
 * Supplies a Context by asking the wrapped AdServicesProvider on each call, so no context is
 * cached here.
 */
package pellevan.saykit.core;

import android.content.Context;

public final class ContextDelegate3 implements MarkerInterface22, ContextHolder {
  public final ContextHolder delegate;

  public ContextDelegate3(AdServicesProvider delegate) {
    this.delegate = delegate;
  }

  @Override
  public final Context getContext() {
    return this.delegate.getContext();
  }
}
