/*
 * Status label that always reads the fixed text "Offline".
 */
package pellevan.saykit.core;

public final class OfflineMode implements StatusLabel {
    @Override
    public String getLabel() {
        return "Offline";
    }
}
