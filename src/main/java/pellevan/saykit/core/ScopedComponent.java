/*
 * A component that also exposes a session scope, typed as ModuleMarker.
 */
package pellevan.saykit.core;

public interface ScopedComponent extends BaseComponent {
    ModuleMarker getSessionScope();
}
