package pellevan.saykit.core;

/**
 * Interface without members; implementers gain only the type.
 */
public interface Marker17 {
}
