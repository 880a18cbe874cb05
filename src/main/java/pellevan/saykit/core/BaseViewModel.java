/*
 * Abstract view-model base that holds a key, a logger, loading and error state flows, and a
 * navigator; subclasses supply load.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class BaseViewModel
  extends DebugListViewModel {
  public final String key;
  public final Logger dispatcher;
  public final MutableStateFlow<Boolean> loadingState;
  public final MutableStateFlow<Boolean> loadingFlow;
  /**
   * A plain field separate from loadingState; setting one does not update the other.
   */
  public boolean loading;
  public final MutableStateFlow errorState;
  public final MutableStateFlow errorFlow;
  /**
   * Not set by the constructor, so it stays null until something assigns it.
   */
  public DebugNavigator navigator;
  public BaseViewModel(String key, Logger dispatcher) {
    Boolean bool = Boolean.FALSE;
    this.loadingState = StateFlowKt.MutableStateFlow(bool);
    // loadingFlow and errorFlow are the same objects as loadingState and errorState, so a write
    // through either name is seen through the other.
    this.loadingFlow = this.loadingState;



    this.errorState = StateFlowKt.MutableStateFlow(null);
    this.errorFlow = this.errorState;

    this.key = key;
    this.dispatcher = dispatcher;
  }


  public abstract void load();
}
