/*
 * Fills the items flow once, at construction, with one debug item for each entry of the settings
 * group named by the ARG_TYPE argument. Each item uses the entry's key for its first two fields
 * and the entry's value as text, and the list keeps the sorted order.
 */
package pellevan.saykit.core;

import androidx.lifecycle.SavedStateHandle;

import java.util.ArrayList;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SortedSettingsViewModel extends BaseAdViewModel {
  public static final int INITIAL_COUNT = 0;

  public SortedSettingsViewModel(SettingsDependencies dependencies, SavedStateHandle savedStateHandle) {
    super(savedStateHandle);
    // A missing ARG_TYPE becomes "", which Enum.valueOf rejects with IllegalArgumentException, so
    // the argument must hold a PrefsStorage name.
    String str = (String) savedStateHandle.get("ARG_TYPE");
    if (str == null) {
      str = "";
    }
    PrefsStorage defaultGroup = PrefsStorage.Default;
    PrefsStorage settingsGroup = Enum.valueOf(PrefsStorage.class, str);
    MutableStateFlow items = getItems();
    // Entries of the chosen settings group, sorted by key.
    Iterable sorted = CollectionsKt.sortedWith(((DefaultSettingsDependencies) dependencies).settingsFor(settingsGroup).getAll().entrySet(), new EntryKeyComparator());
    // The list is presized to the entry count when that is known, and to 10 otherwise.
    ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
    for (Map.Entry entry : (Iterable<Map.Entry>) sorted) {
      String str2 = (String) entry.getKey();
      String key = (String) entry.getKey();
      // String.valueOf turns a null value into the text "null".
      list.add(new DebugItem(str2, key, String.valueOf(entry.getValue()), null));
    }
    items.setValue(list);
  }
}
