package pellevan.saykit.core;

/**
 * Member-free interface, usable only as a type: an ad event (LoadedAdState).
 */
public interface Marker28 extends AdEvent {
}
