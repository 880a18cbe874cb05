package pellevan.saykit.core;

/**
 * Marker type of SensorHolder's sensorStore field; nothing sets it.
 */
public interface SensorStore {
}
