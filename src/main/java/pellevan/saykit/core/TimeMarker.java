package pellevan.saykit.core;

/**
 * What AppComponents3.getPrimaryTimeMarker(), AppComponents3.getSecondaryTimeMarker() return; no
 * file reads a member of it.
 */
public interface TimeMarker {
}
