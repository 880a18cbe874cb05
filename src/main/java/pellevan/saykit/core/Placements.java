package pellevan.saykit.core;

/** The ad placements; named only as a type. */
public interface Placements {
}
