/*
 * Handles each click on the app-update popup by logging it, tracking an analytics event and
 * recording an answer for the installed app version. It looks up that version by the package name
 * from the app info, then asks the update filter whether to skip it. Only a version that is not
 * skipped has its value written through the answer store.
 */
package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class AppUpdateCollector implements FlowCollector {
  public final AppUpdateDependencies owner;

  public AppUpdateCollector(AppUpdateDependencies owner) {
    this.owner = owner;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    Unit unit = (Unit) value;
    AppUpdateDependencies dependencies = this.owner;
    dependencies.dependencies.getLogger().debug("[AppUpdateManager][onUpdateClick]");
    dependencies.dependencies.getEventLogger().track("sk_app_update_popup_click", 0, 0, 0, null, null, null);
    AppVersionProvider versionProvider = dependencies.dependencies.getAppVersionProvider();
    AppVersion versionInfo = versionProvider.getAppVersion(versionProvider.appInfoReader.getAppInfo().getPackageName());
    DefaultConfigUpdateDependencies dataStore = dependencies.dependencies.getDataStore();
    UpdateFilterSource filterSource = dataStore.services.getUpdateFilterSource();
    String version = versionInfo.key;
    // A filtered version is not written.
    if (((UpdateFilter) filterSource).shouldSkip(version)) {
      return Unit.INSTANCE;
    }
    UpdateAnswerStore answerStore = dataStore.services.getMarker();
    String value2 = versionInfo.value;
    // Returning the writer's result passes a suspension on, so the next click is handled only
    // after the write finishes.
    return ((ConfigWriter) answerStore).write(value2, continuation);
  }
}
