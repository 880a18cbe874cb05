/*
 * Returns the first ThemeMode whose code matches, or null for an unknown code such as 3.
 */
package pellevan.saykit.core;

public final class ModeLookup {

        public static ThemeMode findByCode(int code) {
        for (Object it : ThemeMode.entries) {

        if (((ThemeMode)it).code == code) {

        return (ThemeMode)it;
        }
        }

        return null;
        }
        }
