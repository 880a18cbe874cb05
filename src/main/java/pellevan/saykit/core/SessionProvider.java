/*
 * Supplies module info and locale info to an implementer.
 */
package pellevan.saykit.core;

public interface SessionProvider {
    ModuleInfo getModuleInfo();

    LocaleInfo getLocaleInfo();
}
