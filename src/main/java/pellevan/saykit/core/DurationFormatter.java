/*
 * Turns a minute count into a localized narrow duration made of days, hours and minutes, leaving
 * out any part that is zero.
 */
package pellevan.saykit.core;

import android.app.Activity;
import android.icu.text.MeasureFormat;
import android.icu.util.Measure;
import android.icu.util.MeasureUnit;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.Triple;

public abstract class DurationFormatter {
  // Formats a count of minutes as days, hours and minutes in the activity's locale.
  public static final String formatMinutes(int minutes, Activity receiver) {
    // Example: 1500 minutes gives 1500/1440 = 1 day, (1500 % 1440)/60 = 1 hour and 1500 % 60 = 0
    // minutes, so only the day and hour parts are formatted.
    int i = minutes / 1440;
    int i2 = (minutes % 1440) / 60;
    int i3 = minutes % 60;
    Triple triple = new Triple(Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3));
    int intValue = ((Number) triple.component1()).intValue();
    int intValue2 = ((Number) triple.component2()).intValue();
    int intValue3 = ((Number) triple.component3()).intValue();
    // Only the first locale in the activity's configuration is used.
    Locale locale = receiver.getResources().getConfiguration().getLocales().get(0);
    MeasureFormat instance = MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.NARROW);
    ArrayList arrayList = new ArrayList();
    if (intValue > 0) {
      arrayList.add(new Measure(Integer.valueOf(intValue), MeasureUnit.DAY));
    }
    if (intValue2 > 0) {
      arrayList.add(new Measure(Integer.valueOf(intValue2), MeasureUnit.HOUR));
    }
    if (intValue3 > 0) {
      arrayList.add(new Measure(Integer.valueOf(intValue3), MeasureUnit.MINUTE));
    }
    // When no part is positive, as for 0, or for -90 (0 days, -1 hour and -30 minutes under Java's
    // truncating division), a single 0-minute measure is formatted.
    if (arrayList.isEmpty()) {
      arrayList.add(new Measure(0, MeasureUnit.MINUTE));
    }
    Object[] array = arrayList.toArray(new Measure[0]);
    return instance.formatMeasures((Measure[]) array);
  }
}
